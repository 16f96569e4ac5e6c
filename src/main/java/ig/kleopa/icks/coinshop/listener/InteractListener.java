package ig.kleopa.icks.coinshop.listener;

import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class InteractListener implements Listener{
	@EventHandler
	public void onEntityInteract(PlayerInteractEntityEvent ev) {
		Entity entity = ev.getRightClicked();
		// A "Coinshop" sign three blocks below the clicked entity marks it as a shop NPC
		if(entity.getLocation().subtract(0, 3, 0).getBlock().getState() instanceof Sign) {
			Sign sign = (Sign) entity.getLocation().subtract(0, 3, 0).getBlock().getState();
			// Only the first line counts. It must include the colour prefix, and the comparison
			// ignores case.
			if(sign.getLine(0).equalsIgnoreCase("§aCoinshop")) {
				// Closes any open inventory first so the menu replaces it.
				ev.getPlayer().closeInventory();
				Mainmenu.openMenu(ev.getPlayer());
			}
		}
	}
}

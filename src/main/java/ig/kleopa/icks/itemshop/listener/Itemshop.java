/*
 * Opens the items menu, after closing the player's current inventory, when a player right-clicks
 * any entity whose block three below holds a sign reading §aItemshop on its first line.
 */
package ig.kleopa.icks.itemshop.listener;

import ig.kleopa.icks.coinshop.listener.Itemsmenu;

import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class Itemshop implements Listener{
	@EventHandler
	public void onEntityInteract(PlayerInteractEntityEvent ev) {
		Entity entity = ev.getRightClicked();
		// Ein "Itemshop" Schild drei Blöcke unter dem Entity markiert es als Item-NPC
		if(entity.getLocation().subtract(0, 3, 0).getBlock().getState() instanceof Sign) {
			Sign sign = (Sign) entity.getLocation().subtract(0, 3, 0).getBlock().getState();
			// Case is ignored, so a sign reading §AITEMSHOP opens the menu too.
			if(sign.getLine(0).equalsIgnoreCase("§aItemshop")) {
				ev.getPlayer().closeInventory();
				Itemsmenu.openMenu(ev.getPlayer());
			}
		}
	}
}

/*
 * Shows the shop's entry menu as a 27-slot chest. Its three category items open the items, ranks
 * and rights pages through their openMenu methods, and a barrier closes the menu. handleClick
 * finds the menu by its title, cancels every click in it and compares the clicked stack with the
 * static templates, which are the same instances openMenu places.
 */
package ig.kleopa.icks.coinshop.listener;

import ig.kleopa.icks.util.Itemfactory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Mainmenu implements Listener {
	
	/**
	 * This title both names the inventory in openMenu and identifies it in handleClick.
	 */
	private static String menuTitle = "§c§lCoinShop";
	
	private static ItemStack rightsItem = Itemfactory.createItemWithLoreLines(Material.ANVIL, 1, 
			"§e§lRechte", 
			new String[] {
					"§6§nInhalt:",
					"§8§l> §eFly",
					"§8§l> §eRepair",
					"§8§l> §eInvsee",
					"§8§l> §eStack"
			}
	);
	
	private static ItemStack ranksItem = Itemfactory.createItemWithLoreLines(Material.NETHER_STAR, 1, 
			"§6§lRänge", 
			new String[] {
					"§6§nInhalt:",
					"§8§l> §eGold",
					"§8§l> §bDiamond",
					"§8§l> §aEmerald",
					"§8§l> §5Obsidian"
			}
	);
	
	private static ItemStack itemsItem = Itemfactory.createItemWithLoreLines(Material.DIAMOND_SWORD, 1, 
			"§9§lItems", 
			new String[] {
					"§6§nInhalt:",
					"§8§l> §9Full Schwerter",
					"§8§l> §9Full Äxte",
					"§8§l> §9Full Rüstungen",
					"§8§l> §9Full Bögen",
					"§8§l> §9OP Äpfel",
					"§8§l> §9Brauset",
					"§8§l> §9Emeraldblöcke"
			}
	);
	private static ItemStack fillerItem = Itemfactory.createNamedItemWithDamage(Material.STAINED_GLASS_PANE, 1, 14, " ");
	private static ItemStack closeItem = Itemfactory.createItemWithLoreLines(Material.BARRIER, 1, 
			"§c§lSchliessen", 
			new String[] {}
	);
	
	public static void openMenu(Player p) {
		// The categories sit in the middle row: items in slot 11, ranks in 13 and rights in 15.
		// Slot 26 ends up with the close barrier, and every remaining empty slot gets the damage-7
		// pane.
		Inventory inventory = Bukkit.createInventory(null, 27, menuTitle);
		
		inventory.setItem(13, ranksItem);
		inventory.setItem(11, itemsItem);
		inventory.setItem(15, rightsItem);
		inventory.setItem(0, fillerItem);
		inventory.setItem(8, fillerItem);
		inventory.setItem(9, fillerItem);
		inventory.setItem(17, fillerItem);
		inventory.setItem(18, fillerItem);
		inventory.setItem(26, fillerItem);
		inventory.setItem(26, closeItem);
		
		for(int i = 0; i < inventory.getSize(); i++) {
			if(inventory.getItem(i) == null || inventory.getItem(i).getType().equals(Material.AIR)) {
				inventory.setItem(i, Itemfactory.createNamedItemWithDamage(Material.STAINED_GLASS_PANE, 1, 7, " "));
			}
		}
		
		p.openInventory(inventory);
		p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 1, 1);
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void handleClick(InventoryClickEvent ev) {		
		// The menu is recognized by title only. Cancelling the click and resyncing the client stop
		// players from moving the display items.
		if(ev.getInventory().getTitle().equals(menuTitle)) {
			ev.setCancelled(true);
			Player p = (Player) ev.getWhoClicked();
			p.updateInventory();
			
			if(ev.getCurrentItem() == null || ev.getCurrentItem().getType() == Material.AIR)
				return;
			
			ItemStack item = ev.getCurrentItem();
			
			// The current menu closes before the next one opens, and that page's own listener then
			// handles its clicks by its own title.
			if(item.equals(itemsItem)) {
				p.closeInventory();
				Itemsmenu.openMenu(p);
			}
			
			if(item.equals(ranksItem)) {
				p.closeInventory();
				Rankmenu.openMenu(p);
			}
			
			if(item.equals(rightsItem)) {
				p.closeInventory();
				Rechtemenu.openMenu(p);
			}
			
			if(item.equals(closeItem)) {
				p.closeInventory();
			}
			
		}
	}

}

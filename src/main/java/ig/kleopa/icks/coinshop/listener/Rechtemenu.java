/*
 * Builds a 27-slot shop inventory where a player buys permission nodes with coins, and handles
 * clicks in any inventory with that title. openMenu picks, for each right, either a priced item or
 * an owned item whose second lore line carries no price. onInventoryClick matches the clicked
 * stack against those same static templates and reads the price back from its lore through
 * getPrice. For a non-zero price, tryCharge deducts coins before console commands grant the nodes.
 * Because both paths share the static items, editing a template's name or lore changes both what
 * is shown and what a click matches.
 */
package ig.kleopa.icks.coinshop.listener;

import ig.kleopa.icks.util.Filemanager;
import ig.kleopa.icks.util.Itemfactory;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Rechtemenu implements Listener{
	/**
	 * Opens a fresh inventory on each call; the title must stay equal to menuTitle, since
	 * onInventoryClick recognises the menu only by that string.
	 */
	public static void openMenu(Player p) {
		Inventory inventory = Bukkit.createInventory(null, 9*3, menuTitle);
		inventory.setItem(0, fillerPane);
		inventory.setItem(8, fillerPane);
		inventory.setItem(9, fillerPane);
		inventory.setItem(17, fillerPane);
		inventory.setItem(18, fillerPane);
		inventory.setItem(26, backItem);
		// Each permission decides which of two templates fills its slot; the owned variants carry
		// no price in their lore, which is how a click later tells them apart.
		if (p.hasPermission("SkyCrime.fly")) {
			inventory.setItem(11, flyOwnedItem);	
		}
		else {
			inventory.setItem(11, flyItem);						
		}
		if (p.hasPermission("SkyCrime.fix")) {
			inventory.setItem(22, repairOwnedItem);			
		}
		else {
			inventory.setItem(22, repairItem);				
		}
		if (p.hasPermission("essentials.invsee")) {
			inventory.setItem(15, invseeOwnedItem);			
		}
		else {
			inventory.setItem(15, invseeItem);				
		}
		// Stack counts as owned only when both nodes are present, and the purchase adds both, so a
		// player holding just one still sees the priced item.
		if (p.hasPermission("worldguard.stack") && p.hasPermission("worldguard.stack.*")) {
			inventory.setItem(4, stackOwnedItem);
		}
		else {
			inventory.setItem(4, stackItem);
		}
		// Every slot still empty after the placements gets a filler pane with damage value 7, so
		// the menu has no gaps; slots already set, including the border panes, are left untouched.
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i)==null||inventory.getItem(i).getType().equals(Material.AIR)) {
				inventory.setItem(i, Itemfactory.createNamedItemWithDamage(Material.STAINED_GLASS_PANE, 1, 7, " "));
				}				
			}
		p.openInventory(inventory);
		p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 1, 1);	
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent ev) {
		// Any inventory with this title is treated as the menu, and every click in it is cancelled
		// so nothing can be taken out; updateInventory resends the player's view after the cancel.
		if (ev.getInventory().getTitle().equals(menuTitle)) {
			ev.setCancelled(true);
			Player p = (Player) ev.getWhoClicked();
			p.updateInventory();
			// Raw slots 0 to 26 are the menu itself; clicks in the player's own inventory below it
			// are still cancelled but trigger nothing.
			if (ev.getCurrentItem()!=null && ev.getRawSlot()>=0 && ev.getRawSlot()<ev.getInventory().getSize()) {
				if (ev.getCurrentItem().getType()!=Material.AIR) {
					ItemStack item = ev.getCurrentItem();
					// ItemStack.equals compares type, amount and meta, so the clicked stack must
					// match a template exactly, lore included.
					if (item.equals(flyItem) || item.equals(flyOwnedItem)) {
						// Owned templates give price 0, so clicking one reports the right as
						// already bought and charges nothing.
						if (getPrice(item)==0) {
							p.closeInventory();
							p.sendMessage("§4Fehler: §cDu hast diese Rechte bereits!");
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
						}
						else {
							// tryCharge deducts the coins before the grant command runs; if the
							// player lacks coins, nothing is granted and the balance is unchanged.
							if (tryCharge(p, item)) {
								p.closeInventory();
								// The node is granted by a command dispatched as the console, so
								// it runs with the console's rights rather than the player's.
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " add SkyCrime.fly");
								p.sendMessage("§aDu hast dir Fly Rechte gekauft!");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
								Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§lFly Rechte§7 gekauft");
								Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
							}
							else {
								p.closeInventory();
								p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
								p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
							}
						}
					}
					if (item.equals(repairItem) || item.equals(repairOwnedItem)) {
						if (getPrice(item)==0) {
							p.closeInventory();
							p.sendMessage("§4Fehler: §cDu hast diese Rechte bereits!");
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
						}
						else {
							if (tryCharge(p, item)) {
								p.closeInventory();
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " add SkyCrime.fix");
								p.sendMessage("§aDu hast dir Repair Rechte gekauft!");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
								Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§lRepair Rechte§7 gekauft");
								Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
							}
							else {
								p.closeInventory();
								p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
								p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
							}
						}
					}
					if (item.equals(invseeItem) || item.equals(invseeOwnedItem)) {
						if (getPrice(item)==0) {
							p.closeInventory();
							p.sendMessage("§4Fehler: §cDu hast diese Rechte bereits!");
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
						}
						else {
							if (tryCharge(p, item)) {
								p.closeInventory();
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " add essentials.invsee");
								p.sendMessage("§aDu hast dir Invsee Rechte gekauft!");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
								Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§lInvsee Rechte§7 gekauft");
								Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
							}
							else {
								p.closeInventory();
								p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
								p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
							}
						}
					}
					if (item.equals(stackItem) || item.equals(stackOwnedItem)) {
						if (getPrice(item)==0) {
							p.closeInventory();
							p.sendMessage("§4Fehler: §cDu hast diese Rechte bereits!");
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
						}
						else {
							if (tryCharge(p, item)) {
								p.closeInventory();
								// Both nodes are added so that the next openMenu shows the owned
								// stack item, matching the two-node check there.
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " add worldguard.stack");
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " add worldguard.stack.*");
								p.sendMessage("§aDu hast dir Stack Rechte gekauft!");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
								Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§lStack Rechte§7 gekauft");
								Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
							}
							else {
								p.closeInventory();
								p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
								p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
							}
						}
					}
					// The back item closes this menu and hands over to the main menu's openMenu.
					if (item.equals(backItem)) {
						p.closeInventory();
						Mainmenu.openMenu(p);
					}
					}
				}
			}
	}
	
	/**
	 * Returns true and removes the price from the balance stored under the player's name only when
	 * that balance is at least the price; with 5 coins and a price of 5 the purchase succeeds and
	 * leaves 0.
	 */
	private boolean tryCharge(Player p, ItemStack item) {
		int price = getPrice(item);
		if (Filemanager.getCoins(p.getName())>=price) {
			Filemanager.removeCoins(p.getName(), price);
			return true;
		}
		else {
			return false;
		}
	}
	
	// Reads the price from the second lore line; 0 if there is none (already owned)
	private static int getPrice(ItemStack item) {
		int price = 0;
		try {
		// For the priced lore "Kosten: 5 Coins", the split on ": " leaves the coloured "5 Coins",
		// the split on " Coins" leaves the coloured "5", and stripColor leaves "5", giving 5. The
		// owned lore has no ": ", so index 1 throws and the catch yields 0.
		String lore = item.getItemMeta().getLore().get(1);
		lore = lore.split(": ")[1];
		lore = lore.split(" Coins")[0];
		price = Integer.parseInt(ChatColor.stripColor(lore));
		}
		catch (Exception e){
			price = 0;
		}
		return price;
	}
		
	private static String menuTitle = "§c§lCoinShop §8> §e§lRechte";
	
	/**
	 * Priced templates put the cost in the second lore line in the "label: N Coins" form that
	 * getPrice parses, so editing that text changes the price actually charged.
	 */
	private static ItemStack flyItem = Itemfactory.createItemWithLoreLines(Material.FEATHER, 1, "§e§l/fly §7§oRechte", 
			new String[] {
				"",
				"§7§oKosten: §6§o5 Coins"
					});
	
	/**
	 * Owned templates keep the same name and material but use a lore line without ": ", so
	 * getPrice returns 0 for them.
	 */
	private static ItemStack flyOwnedItem = Itemfactory.createItemWithLoreLines(Material.FEATHER, 1, "§e§l/fly §7§oRechte", 
			new String[] {
				"",
				"§chello§oBereits gekauft"
					});
	
	private static ItemStack repairItem = Itemfactory.createItemWithLoreLines(Material.ANVIL, 1, "§e§l/repair §7§oRechte", 
			new String[] {
				"",
				"§7§oKosten: §6§o5 Coins"
					});
	
	private static ItemStack repairOwnedItem = Itemfactory.createItemWithLoreLines(Material.ANVIL, 1, "§e§l/repair §7§oRechte", 
			new String[] {
				"",
				"§chello§oBereits gekauft"
					});
	
	private static ItemStack invseeItem = Itemfactory.createItemWithLoreLines(Material.GLASS, 1, "§e§l/invsee §7§oRechte", 
			new String[] {
				"",
				"§7§oKosten: §6§o5 Coins"
					});
	
	private static ItemStack invseeOwnedItem = Itemfactory.createItemWithLoreLines(Material.GLASS, 1, "§e§l/invsee §7§oRechte", 
			new String[] {
				"",
				"§chello§oBereits gekauft"
					});
	
	private static ItemStack stackItem = Itemfactory.createItemWithLoreLines(Material.ENDER_PEARL, 1, "§e§l/stack §7§oRechte", 
			new String[] {
				"",
				"§7§oKosten: §6§o10 Coins"
					});
	
	private static ItemStack stackOwnedItem = Itemfactory.createItemWithLoreLines(Material.ENDER_PEARL, 1, "§e§l/stack §7§oRechte", 
			new String[] {
				"",
				"§chello§oBereits gekauft"
					});
	
	/**
	 * Placed at the fixed border slots in openMenu; unlike the loop's fillers it uses damage value
	 * 4.
	 */
	private static ItemStack fillerPane = Itemfactory.createNamedItemWithDamage(Material.STAINED_GLASS_PANE, 1, 4, " ");
	
	private static ItemStack backItem = Itemfactory.createItemWithLoreLines(Material.BARRIER, 1, "§c§lZurück", new String[] {});
}

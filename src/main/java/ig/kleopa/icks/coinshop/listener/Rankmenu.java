/*
 * Builds a 27-slot chest menu that offers four rank tiers and turns clicks in it into coin
 * purchases. openMenu works out a per-player price for each tier from the rank permissions the
 * player already holds. It writes that price into the second lore line of each tier item, or
 * writes "Bereits gekauft" when the player holds that tier's own permission. onClick recognises
 * the menu by its title and reads the price back from the clicked item through getPrice, and
 * purchase deducts it through Filemanager before console commands set the group. The price shown
 * is therefore the price charged, and prices only follow permission changes when the menu is
 * opened again.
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

/**
 * As a Listener, onClick only runs once an instance is registered with the server; openMenu is
 * static and needs no instance.
 */
public class Rankmenu implements Listener {
	
	/**
	 * Doubles as the menu's identity: onClick treats any inventory with exactly this title as the
	 * shop, so changing it changes both the displayed title and the match.
	 */
	private static String  menuTitle  = "§c§lCoinShop §8> §6§lRänge";
	/**
	 * One shared stack marks the first and last column of each row; damage value 1 sets it apart
	 * from the damage-7 panes that fill the remaining empty slots.
	 */
	private static ItemStack fillerItem = Itemfactory.createNamedItemWithDamage(Material.STAINED_GLASS_PANE, 1, 1, " ");
	/**
	 * Also the value onClick compares the clicked stack against to return to Mainmenu; its display
	 * name contains none of the tier words, so it never triggers a purchase.
	 */
	private static ItemStack backItem   = Itemfactory.createItemWithLoreLines(Material.BARRIER, 1, "§c§lZurück", new String[] {});
	
	/**
	 * Builds a fresh inventory on every call, so prices reflect the player's permissions at the
	 * moment of opening.
	 */
	public static void openMenu(Player p) {
		
		// No holder and three rows of nine, so raw slots 0 to 26 are the ones onClick later counts
		// as clicks inside this menu.
		Inventory inventory = Bukkit.createInventory(null, 3*9, menuTitle);
		inventory.setItem(0, fillerItem);
		inventory.setItem(8, fillerItem);
		inventory.setItem(9, fillerItem);
		inventory.setItem(17, fillerItem);
		inventory.setItem(18, fillerItem);
		inventory.setItem(26, fillerItem);
		// The back button ends up in the last slot, replacing the filler set just before.
		inventory.setItem(26, backItem);
		
		// Gold costs 10 unless the player already has coinshop.gold, in which case the price is 0
		// and the item is shown as bought.
		int gprice = 10;
		if (p.hasPermission("coinshop.gold")) {
			gprice = 0;
		}
		
		// Both branches put a line at lore index 1, either the cost line or "Bereits gekauft", and
		// getPrice turns the latter into 0.
		if (gprice != 0) {
			
			inventory.setItem(11, Itemfactory.createItemWithLoreLines(Material.GOLD_INGOT, 1, 
					"§e§lGold §7Rang", new String[] {"",
					"§7§oKosten: §6§o" + gprice + " Coins",
					"", "", "§6§nRechte:",
					"§8§l> §6Kit §eGold",
					"§8§l> §6Prefix im Chat & Tab",
					"§8§l> §6TS-Rang",
					"§8§l> §6Kann auf vollen Server joinen",
					"§8§l> §eKein Levelverlust nach Tod",
					"§8§l> §e/repair",
					"§8§l> §e/tpa"
					}));
		} else {
			
			inventory.setItem(11, Itemfactory.createItemWithLoreLines(Material.GOLD_INGOT, 1, 
					"§e§lGold §7Rang", new String[] {"",
					"§c§oBereits gekauft",
					"", "", "§6§nRechte:",
					"§8§l> §6Kit §eGold",
					"§8§l> §6Prefix im Chat & Tab",
					"§8§l> §6TS-Rang",
					"§8§l> §6Kann auf vollen Server joinen",
					"§8§l> §eKein Levelverlust nach Tod",
					"§8§l> §e/repair",
					"§8§l> §e/tpa"
					}));
		}
		
		// The checks run from lowest to highest tier, so the highest permission held decides the
		// price: 20 with no rank, 10 with Gold, 0 with Diamond.
		int dprice = 20;
		if (p.hasPermission("coinshop.gold")) {
			dprice = 10;
		}
		
		if (p.hasPermission("coinshop.diamond")) {
			dprice = 0;
		}
		
		if (dprice != 0) {
			
			inventory.setItem(22, Itemfactory.createItemWithLoreLines(Material.DIAMOND, 1, 
					"§b§lDiamond §7Rang", new String[] {"",
					"§7§oKosten: §6§o" + dprice + " Coins",
					"", "", "§6§nRechte:",
					"§8§l> §6Kit §bDiamond",
					"§8§l> §6Prefix im Chat & Tab",
					"§8§l> §6TS-Rang",
					"§8§l> §6Kann auf vollen Server joinen",
					"§8§l> §eKein Levelverlust nach Tod",
					"§8§l> §e/repair",
					"§8§l> §e/tpa",
					"§8§l> §b/enderchest",
					"§8§l> §b/workbench"
					}));
		} else {
			
			inventory.setItem(22, Itemfactory.createItemWithLoreLines(Material.DIAMOND, 1, 
					"§b§lDiamond §7Rang", new String[] {"",
					"§c§oBereits gekauft",
					"", "", "§6§nRechte:",
					"§8§l> §6Kit §bDiamond",
					"§8§l> §6Prefix im Chat & Tab",
					"§8§l> §6TS-Rang",
					"§8§l> §6Kann auf vollen Server joinen",
					"§8§l> §eKein Levelverlust nach Tod",
					"§8§l> §e/repair",
					"§8§l> §e/tpa",
					"§8§l> §b/enderchest",
					"§8§l> §b/workbench"
					}));
		}
		
		// Same scheme one tier up, e.g. a player with coinshop.gold and coinshop.diamond goes 30,
		// then 20, then 10 and pays 10 for Emerald.
		int eprice = 30;
		if (p.hasPermission("coinshop.gold")) {
			eprice = 20;
		}
		
		if (p.hasPermission("coinshop.diamond")) {
			eprice = 10;
		}
		
		if (p.hasPermission("coinshop.emerald")) {
			eprice = 0;
		}
		
		if (eprice != 0) {
		
			inventory.setItem(15, Itemfactory.createItemWithLoreLines(Material.EMERALD, 1, 
					"§a§lEmerald §7Rang", new String[] {"",
					"§7§oKosten: §6§o" + eprice + " Coins",
					"", "", "§6§nRechte:",
					"§8§l> §6Kit §aEmerald",
					"§8§l> §6Prefix im Chat & Tab",
					"§8§l> §6TS-Rang",
					"§8§l> §6Kann auf vollen Server joinen",
					"§8§l> §eKein Levelverlust nach Tod",
					"§8§l> §e/repair",
					"§8§l> §e/tpa",
					"§8§l> §b/enderchest",
					"§8§l> §b/workbench",
					"§8§l> §c/feed",
					"§8§l> §c/top",
					"§8§l> §c/invsee",
					"§8§l> §c/fly"
					}));
		} else {
			
			inventory.setItem(15, Itemfactory.createItemWithLoreLines(Material.EMERALD, 1, 
					"§a§lEmerald §7Rang", new String[] {"",
					"§c§oBereits gekauft",
					"", "", "§6§nRechte:",
					"§8§l> §6Kit §aEmerald",
					"§8§l> §6Prefix im Chat & Tab",
					"§8§l> §6TS-Rang",
					"§8§l> §6Kann auf vollen Server joinen",
					"§8§l> §eKein Levelverlust nach Tod",
					"§8§l> §e/repair",
					"§8§l> §e/tpa",
					"§8§l> §b/enderchest",
					"§8§l> §b/workbench",
					"§8§l> §c/feed",
					"§8§l> §c/top",
					"§8§l> §c/invsee",
					"§8§l> §c/fly"
					}));
		}
		
		// Obsidian starts at 75 and drops to 65, 55 or 45 for the highest of Gold, Diamond or
		// Emerald held; a Diamond-only player pays 55 because the Emerald check fails and leaves
		// that value.
		int oprice = 75;
		if (p.hasPermission("coinshop.gold")) {
			oprice = 65;
		}
		
		if (p.hasPermission("coinshop.diamond")) {
			oprice = 55;
		}
		
		if (p.hasPermission("coinshop.emerald")) {
			oprice = 45;
		}
		
		if (p.hasPermission("coinshop.obsidian")) {
			oprice = 0;
		}
		
		if (oprice != 0) {
		
			inventory.setItem(4, Itemfactory.createItemWithLoreLines(Material.OBSIDIAN, 1, 
					"§5§lObsidian §7Rang", new String[] {"",
					"§7§oKosten: §6§o" + oprice + " Coins",
					"", "", "§6§nRechte:",
					"§8§l> §6Kit §eGold",
					"§8§l> §6Kit §bDiamond",
					"§8§l> §6Kit §aEmerald",
					"§8§l> §6Kit §5Obsidian",
					"§8§l> §6Prefix im Chat & Tab",
					"§8§l> §6Kann im Chat farbig schreiben",
					"§8§l> §6TS-Rang",
					"§8§l> §6Kann auf vollen Server joinen",
					"§8§l> §eKein Levelverlust nach Tod",
					"§8§l> §e/repair",
					"§8§l> §e/tpa",
					"§8§l> §b/enderchest",
					"§8§l> §b/workbench",
					"§8§l> §c/feed",
					"§8§l> §c/top",
					"§8§l> §c/invsee",
					"§8§l> §c/fly",
					"§8§l> §5/stack"
					}));
		} else {
			
			inventory.setItem(4, Itemfactory.createItemWithLoreLines(Material.OBSIDIAN, 1, 
					"§5§lObsidian §7Rang", new String[] {"",
					"§c§oBereits gekauft",
					"", "", "§6§nRechte:",
					"§8§l> §6Kit §eGold",
					"§8§l> §6Kit §bDiamond",
					"§8§l> §6Kit §aEmerald",
					"§8§l> §6Kit §5Obsidian",
					"§8§l> §6Prefix im Chat & Tab",
					"§8§l> §6Kann im Chat farbig schreiben",
					"§8§l> §6TS-Rang",
					"§8§l> §6Kann auf vollen Server joinen",
					"§8§l> §eKein Levelverlust nach Tod",
					"§8§l> §e/repair",
					"§8§l> §e/tpa",
					"§8§l> §b/enderchest",
					"§8§l> §b/workbench",
					"§8§l> §c/feed",
					"§8§l> §c/top",
					"§8§l> §c/invsee",
					"§8§l> §c/fly",
					"§8§l> §5/stack"
					}));
		}
		
		// Every slot still empty or air after placing the tiers gets a damage-7 pane, so the menu
		// has no empty cells.
		for (int i = 0; i < inventory.getSize(); i++) {
			
			if ((inventory.getItem(i) == null || inventory.getItem(i).getType().equals(Material.AIR))) {
				
				inventory.setItem(i, Itemfactory.createNamedItemWithDamage(Material.STAINED_GLASS_PANE, 1, 7, " "));
			}
		}

		// Opening only after all slots are set means the player never sees a partly filled menu.
		p.openInventory(inventory);
		p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 1F, 1F);
	}
	
	/**
	 * Runs for clicks anywhere while this menu is the top inventory, including clicks in the
	 * player's own inventory below it.
	 */
	@EventHandler
	public void onClick (InventoryClickEvent ev) {
		if (ev.getInventory().getTitle().equals(menuTitle)) {
			// Cancelling stops any item being taken out of or put into the menu, whichever slot
			// was clicked.
			ev.setCancelled(true);
			Player p = (Player) ev.getWhoClicked();
			// Resends the player's inventory so the client drops any item it showed as moved
			// before the cancel took effect.
			p.updateInventory();

			// Raw slots below the menu size belong to the menu; slots from 27 up are the player's
			// own inventory and -999 is a click outside the window, so all of those are ignored.
			boolean inShopInventory = ev.getRawSlot() >= 0 && ev.getRawSlot() < ev.getInventory().getSize();

			// Filler panes pass this check, but their name matches no tier word and they are not
			// the back item, so clicking them does nothing beyond the cancel.
			if (inShopInventory && ev.getCurrentItem() != null && ev.getCurrentItem().getType() != Material.AIR) {

				ItemStack item = ev.getCurrentItem();
				
				// The tier is chosen by a substring of the display name; each display name holds a
				// single tier word, so at most one of the four blocks runs per click.
				if (item.getItemMeta().getDisplayName().contains("Gold")) {
					
					// A price of 0 means the lore shows the bought line, so the click is refused
					// without touching coins.
					if (getPrice(item) == 0) {
						p.closeInventory();
						p.sendMessage("§4Fehler: §cDu hast diesen Rang bereits!");
						p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1F, 1F);
					
					} else {
						
						// purchase only removes coins when the balance covers the price, so a
						// false result leaves the balance as it was and no command runs.
						if (purchase(p, item)) {
							p.closeInventory();
							// Sent as the console, so the group change does not depend on the
							// clicking player's own permissions; a second console command follows
							// once the sound and broadcasts are done.
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " group set gold");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1F, 1F);
							Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich den §e§lGold Rang§7 gekauft");
							Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nte reload file");
							
						} else {
							p.closeInventory();
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1F, 1F);
							p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
						}
					}
				}
				
				// Same flow as Gold with a different group name and broadcast; the price comes
				// from the clicked item, so a player who already owns Gold is charged the reduced
				// 10.
				if (item.getItemMeta().getDisplayName().contains("Diamond")) {
					
					if (getPrice(item) == 0) {
						p.closeInventory();
						p.sendMessage("§4Fehler: §cDu hast diesen Rang bereits!");
						p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1F, 1F);
					
					} else {
						
						if (purchase(p, item)) {
							p.closeInventory();
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " group set diamond");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1F, 1F);
							Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich den §b§lDiamond Rang§7 gekauft");
							Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nte reload file");
							
						} else {
							p.closeInventory();
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1F, 1F);
							p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
						}
					}
				}
				
				if (item.getItemMeta().getDisplayName().contains("Emerald")) {
					
					if (getPrice(item) == 0) {
						p.closeInventory();
						p.sendMessage("§4Fehler: §cDu hast diesen Rang bereits!");
						p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1F, 1F);
					
					} else {
						
						if (purchase(p, item)) {
							p.closeInventory();
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " group set Emerald");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1F, 1F);
							Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich den §c§lEmerald Rang§7 gekauft");
							Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nte reload file");
							
						} else {
							p.closeInventory();
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1F, 1F);
							p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
						}
					}
				}
				
				if (item.getItemMeta().getDisplayName().contains("Obsidian")) {
					
					if (getPrice(item) == 0) {
						p.closeInventory();
						p.sendMessage("§4Fehler: §cDu hast diesen Rang bereits!");
						p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1F, 1F);
					
					} else {
						
						if (purchase(p, item)) {
							p.closeInventory();
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + p.getName() + " group set Obsidian");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1F, 1F);
							Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich den §5§lObsidian Rang§7 gekauft");
							Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nte reload file");
							
						} else {
							p.closeInventory();
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1F, 1F);
							p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
						}
					}
				}
				
				// Compares the clicked stack with backItem by content; a match reopens the main
				// menu instead of buying.
				if (item.equals(backItem)) {

					p.closeInventory();
					Mainmenu.openMenu(p);
				}
			}
		}
	}

	/**
	 * Returns true only after the price has been removed from the coins stored under the player's
	 * name.
	 */
	private boolean purchase (Player p, ItemStack item) {
		
		int price = getPrice(item);
	
		// An equal balance is enough, e.g. 10 coins buys a 10-coin Gold rank and leaves 0.
		if (Filemanager.getCoins(p.getName()) >= price) {
		
			Filemanager.removeCoins(p.getName(), price);
			return true;
		} else
			return false;
	}
	
	// Reads the price from the second lore line ("Kosten: <n> Coins"); 0 if there is none
	private static int getPrice(ItemStack item) {
		
		int price = 0;
		try {
		
			// Index 1 is the line after the leading empty lore line; a missing lore list or too
			// few lines throws here and ends as 0.
			String lore = item.getItemMeta().getLore().get(1);
			   	   // "§7§oKosten: §6§o10 Coins" becomes "§6§o10 Coins" here, "§6§o10" after the
			   	   // next split, and stripColor leaves "10"; "§c§oBereits gekauft" has no ": ", so
			   	   // [1] is out of bounds and the catch gives 0.
			   	   lore = lore.split(": ")[1];
				   lore = lore.split(" Coins")[0];
			price = Integer.parseInt(ChatColor.stripColor(lore));
		} catch (Exception e) {
			price = 0;
		}
		
		return price;
	}
}

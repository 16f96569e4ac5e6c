/*
 * Runs one page of a coin shop as a 27-slot chest menu. openMenu lays out fixed display items.
 * handleClick is a Bukkit event listener that recognizes the menu by its title, blocks every click
 * in it and matches the clicked stack against the same static template stacks. For a matched
 * product, tryCharge reads the price from that template's lore via getPrice and deducts it from
 * the coin balance Filemanager keeps under the player's name; only then are the goods handed out
 * and the purchase announced to the server. The barrier item leads back to Mainmenu.openMenu.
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

public class Itemsmenu implements Listener {
	
	/**
	 * openMenu uses this field to title the inventory and handleClick uses it to recognize the
	 * menu, so both stay in step only because they share it.
	 */
	private static String shopTitle = "§c§lCoinShop §8> §9§lItems";
	
	/**
	 * The display templates are built once at class load, and the same instances are placed in
	 * every opened menu. handleClick identifies a purchase by equals against these templates, and
	 * getPrice reads the cost from their second lore line. So the lore layout, an empty line
	 * followed by "Kosten: <n> Coins", is what actually sets the price.
	 */
	private static ItemStack swordsItem = Itemfactory.addSwordEnchantments(
			Itemfactory.createItemWithLoreLines(Material.DIAMOND_SWORD, 1, 
					"§9§l5x Full Schwerter", 
					new String[] {
							"",
							"§7§oKosten: §6§o5 Coins",
							"",
							"§c§o§nAchtung:§c§o Du brauchst genug Platz im Inventar!"
					}
			)
	);
	
	private static ItemStack axeItem = Itemfactory.addToolEnchantments(
			Itemfactory.createItemWithLoreLines(Material.DIAMOND_AXE, 1, 
					"§9§l5x Full Äxte", 
					new String[] {
							"",
							"§7§oKosten: §6§o5 Coins",
							"",
							"§c§o§nAchtung:§c§o Du brauchst genug Platz im Inventar!"
					}
			)
	);
	
	private static ItemStack armorItem = Itemfactory.addArmorEnchantments(
			Itemfactory.createItemWithLoreLines(Material.DIAMOND_CHESTPLATE, 1, 
					"§9§l5x Full Rüstungen", 
					new String[] {
							"",
							"§7§oKosten: §6§o5 Coins",
							"",
							"§c§o§nAchtung:§c§o Du brauchst genug Platz im Inventar!"
					}
			)
	);
	
	private static ItemStack bowItem = Itemfactory.addBowEnchantments(
			Itemfactory.createItemWithLoreLines(Material.BOW, 1, 
					"§9§l5x Full Bögen", 
					new String[] {
							"",
							"§7§oKosten: §6§o5 Coins",
							"",
							"§c§o§nAchtung:§c§o Du brauchst genug Platz im Inventar!"
					}
			)
	);
	
	private static ItemStack applesItem = Itemfactory.createItemByIdWithDamageAndLoreLines(322, 1, 1, 
			"§9§l16x OP Äpfel",
			new String[] {
					"",
					"§7§oKosten: §6§o5 Coins",
					"",
					"§c§o§nAchtung:§c§o Du brauchst genug Platz im Inventar!"
			}
	);
	
	/**
	 * Costs 10 coins per its second lore line. The contents list is display text only; the goods
	 * actually given are the ones added in handleClick's brewing branch.
	 */
	private static ItemStack brewingItem = Itemfactory.createItemWithLoreLines(Material.BREWING_STAND_ITEM, 1,
			"§9§l1x Brauset",
			new String[] {
					"",
					"§7§oKosten: §6§o10 Coins",
					"",
					"",
					"§6§nInhalt:",
					"§8§l> §61x §eSeelensand",
					"§8§l> §61x §eNetherwarze",
					"§8§l> §64x §eBraustand",
					"§8§l> §62x §eKessel",
					"§8§l> §62x §eWassereimer",
					"§8§l> §6256x §eGlas",
					"§8§l> §610x §eRedstone",
					"§8§l> §610x §eGlowstonestaub",
					"§8§l> §610x §eSchwarzpulver",
					"§8§l> §610x §eZucker",
					"§8§l> §610x §eMagmascreme",
					"§8§l> §610x §eGlitzernde Melone",
					"§8§l> §610x §eLohenstaub",
					"§8§l> §610x §eSpinnenauge",
					"§8§l> §610x §eFermentiertes Spinnenauge",
					"§8§l> §610x §eGhasttränen",
					"",
					"§c§o§nAchtung:§c§o Du brauchst genug Platz im Inventar!"
			}
	);
	
	@SuppressWarnings("deprecation")
	private static ItemStack emeraldBlockItem = Itemfactory.createItemWithLoreLines(Material.EMERALD_BLOCK, 1,
			"§9§l500x Emeraldblöcke",
			new String[] {
					"",
					"§7§oKosten: §6§o10 Coins",
					"",
					"§c§o§nAchtung:§c§o Du brauchst genug Platz im Inventar!"
			}
	);
	
	/**
	 * The colored pane goes on the border corners, and the barrier is the way back to the main
	 * menu.
	 */
	private static ItemStack fillerItem = Itemfactory.createNamedItemWithDamage(Material.STAINED_GLASS_PANE, 1, 11, " ");
	private static ItemStack backItem = Itemfactory.createItemWithLoreLines(Material.BARRIER, 1, 
			"§c§lZurück", 
			new String[] {}
	);
	
	public static void openMenu(Player p) {
		// The 27 slots form three rows of nine. The products sit in the middle row, slots 10 to
		// 16, with the emerald blocks in the centre slot 13.
		Inventory inventory = Bukkit.createInventory(null, 27, shopTitle);
		
		inventory.setItem(13, emeraldBlockItem);
		inventory.setItem(10, swordsItem);
		inventory.setItem(11, axeItem);
		inventory.setItem(12, armorItem);
		inventory.setItem(14, bowItem);
		inventory.setItem(15, applesItem);
		inventory.setItem(16, brewingItem);
		inventory.setItem(0, fillerItem);
		inventory.setItem(8, fillerItem);
		inventory.setItem(9, fillerItem);
		inventory.setItem(17, fillerItem);
		inventory.setItem(18, fillerItem);
		inventory.setItem(26, fillerItem);
		// Slot 26 ends up holding the back barrier, which handleClick maps to Mainmenu.openMenu.
		inventory.setItem(26, backItem);
		
		// Every slot still empty after the layout gets a fresh pane with damage value 7, so no
		// slot in the menu is left as air.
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
		// Only the title tells this shop's inventory apart from others, so any inventory with the
		// same title text is handled here.
		if(ev.getInventory().getTitle().equals(shopTitle)) {
			// Cancelling stops items from being taken out of or put into the menu. updateInventory
			// resyncs the client so a cancelled pickup doesn't leave a ghost item on the cursor.
			ev.setCancelled(true);
			Player p = (Player) ev.getWhoClicked();
			p.updateInventory();
			
			// Empty slots return early. So do clicks outside the window (negative raw slot) and
			// raw slots at or beyond the menu size, which belong to the player's own inventory;
			// this keeps a matching item carried there from starting a purchase.
			if(ev.getCurrentItem() == null || ev.getCurrentItem().getType() == Material.AIR)
				return;
			
			if(ev.getRawSlot() < 0 || ev.getRawSlot() >= ev.getInventory().getSize())
				return;
			
			ItemStack item = ev.getCurrentItem();
			
			// Every product branch follows the same order: charge first, then close the menu,
			// deliver the goods, play a sound and broadcast. If the charge fails, the menu closes
			// with an error that always says coins are short, including when the price could not
			// be read.
			if(item.equals(swordsItem)) {
				if(tryCharge(p, item)) {
					p.closeInventory();
					p.sendMessage("§aDu hast dir 5x Full Schwerter gekauft!");
					p.getInventory().addItem(Itemfactory.addSwordEnchantments(Itemfactory.createNamedItem(Material.DIAMOND_SWORD, 5, "")));
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§l5x Full Schwerter§7 gekauft");
					Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
				}else {
					p.closeInventory();
					p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
					p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
				}
			}
			
			if(item.equals(axeItem)) {
				if(tryCharge(p, item)) {
					p.closeInventory();
					p.sendMessage("§aDu hast dir 5x Full Äxte gekauft!");
					p.getInventory().addItem(Itemfactory.addToolEnchantments(Itemfactory.createNamedItem(Material.DIAMOND_AXE, 5, "")));
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§l5x Full Äxte§7 gekauft");
					Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
				}else {
					p.closeInventory();
					p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
					p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
				}
			}
			
			if(item.equals(armorItem)) {
				if(tryCharge(p, item)) {
					p.closeInventory();
					p.sendMessage("§aDu hast dir 5x Full Rüstungen gekauft!");
					// One armor purchase adds four pieces, helmet to boots, each passed through
					// Itemfactory's armor enchanting.
					p.getInventory().addItem(Itemfactory.addArmorEnchantments(Itemfactory.createNamedItem(Material.DIAMOND_HELMET, 5, "")));
					p.getInventory().addItem(Itemfactory.addArmorEnchantments(Itemfactory.createNamedItem(Material.DIAMOND_CHESTPLATE, 5, "")));
					p.getInventory().addItem(Itemfactory.addArmorEnchantments(Itemfactory.createNamedItem(Material.DIAMOND_LEGGINGS, 5, "")));
					p.getInventory().addItem(Itemfactory.addArmorEnchantments(Itemfactory.createNamedItem(Material.DIAMOND_BOOTS, 5, "")));
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§l5x Full Rüstungen§7 gekauft");
					Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
				}else {
					p.closeInventory();
					p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
					p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
				}
			}
			
			if(item.equals(bowItem)) {
				if(tryCharge(p, item)) {
					p.closeInventory();
					p.sendMessage("§aDu hast dir 5x Full Bögen gekauft!");
					p.getInventory().addItem(Itemfactory.addBowEnchantments(Itemfactory.createNamedItem(Material.BOW, 5, "")));
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§l5x Full Bögen§7 gekauft");
					Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
				}else {
					p.closeInventory();
					p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
					p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
				}
			}
			
			if(item.equals(applesItem)) {
				if(tryCharge(p, item)) {
					p.closeInventory();
					p.sendMessage("§aDu hast dir 16x OP Äpfel gekauft!");
					p.getInventory().addItem(Itemfactory.createNamedItemByIdWithDamage(322, 1, 16, ""));
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§l16x OP Äpfel§7 gekauft");
					Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
				}else {
					p.closeInventory();
					p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
					p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
				}
			}
			
			if(item.equals(emeraldBlockItem)) {
				if(tryCharge(p, item)) {
					p.closeInventory();
					p.sendMessage("§aDu hast dir 500x Emeraldblöcke gekauft!");
					
					// The 500 blocks are added one at a time, and addItem merges them into stacks.
					// Whatever addItem cannot place is not kept, which is what the lore's
					// free-space warning refers to.
					for(int i = 0; i < 500; i++) {
						p.getInventory().addItem(new ItemStack(Material.EMERALD_BLOCK));
					}
					
					// Resyncs the client after the bulk adds so the new stacks show up.
					p.updateInventory();
					
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§l500x Emeraldblöcke§7 gekauft");
					Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
				}else {
					p.closeInventory();
					p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
					p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
				}
			}
			
			if(item.equals(brewingItem)) {
				if(tryCharge(p, item)) {
					p.closeInventory();
					p.sendMessage("§aDu hast dir 1x Brauset gekauft!");
					
					p.getInventory().addItem(new ItemStack(Material.SOUL_SAND, 1));
					p.getInventory().addItem(new ItemStack(Material.NETHER_WARTS, 1));
					p.getInventory().addItem(new ItemStack(Material.BREWING_STAND_ITEM, 4));
					p.getInventory().addItem(new ItemStack(Material.CAULDRON_ITEM, 2));
					p.getInventory().addItem(new ItemStack(Material.WATER_BUCKET, 2));
					
					// The 256 glass blocks are added singly and stacked by addItem, just like the
					// emerald blocks.
					for(int i = 0; i < 256; i++)
						p.getInventory().addItem(new ItemStack(Material.GLASS));
					
					p.getInventory().addItem(new ItemStack(Material.REDSTONE, 10));
					p.getInventory().addItem(new ItemStack(Material.GLOWSTONE_DUST, 10));
					p.getInventory().addItem(new ItemStack(Material.SULPHUR, 10));
					p.getInventory().addItem(new ItemStack(Material.SUGAR, 10));
					p.getInventory().addItem(new ItemStack(Material.MAGMA_CREAM, 10));
					p.getInventory().addItem(new ItemStack(Material.SPECKLED_MELON, 10));
					p.getInventory().addItem(new ItemStack(Material.BLAZE_POWDER, 10));
					p.getInventory().addItem(new ItemStack(Material.SPIDER_EYE, 10));
					p.getInventory().addItem(new ItemStack(Material.FERMENTED_SPIDER_EYE, 10));
					p.getInventory().addItem(new ItemStack(Material.GHAST_TEAR, 10));
					
					p.updateInventory();
					
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					Bukkit.broadcastMessage("§7Der Spieler §9" + p.getName() + "§7 hat sich §9§l1x Brauset§7 gekauft");
					Bukkit.broadcastMessage("§7Du willst auch? §b/buy");
				}else {
					p.closeInventory();
					p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
					p.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
				}
			}
			
			// The back barrier carries no price, so it goes straight to navigation without
			// tryCharge.
			if(item.equals(backItem)) {
				p.closeInventory();
				Mainmenu.openMenu(p);
			}
			
		}
	}
	
	/**
	 * Returns true only after the coins are deducted. The balance is read and then reduced in two
	 * separate Filemanager calls, both keyed by player name. A price of -1 from getPrice is
	 * refused without touching the balance. Example: with a balance of 12 and a price of 5, 12 >=
	 * 5 holds, so 5 is removed and the method returns true; with a balance of 3 it returns false.
	 */
	private boolean tryCharge(Player p, ItemStack item) {
		int price = getPrice(item);
		
		if(price < 0)
			return false;
		
		if(Filemanager.getCoins(p.getName()) >= price) {
			Filemanager.removeCoins(p.getName(), price);
			return true;
		}else {
			return false;
		}
	}
	
	// Reads the price from the second lore line ("Kosten: <n> Coins"); -1 if it can't be parsed
	private static int getPrice(ItemStack item) {
		String lore;
		int price = 0;
		
		try {
			// Example with "§7§oKosten: §6§o5 Coins": splitting at ": " keeps "§6§o5 Coins",
			// splitting at " Coins" keeps "§6§o5", and stripColor leaves "5", which parses to 5.
			lore = item.getItemMeta().getLore().get(1);
			lore = lore.split(": ")[1];
			lore = lore.split(" Coins")[0];
			
			price = Integer.parseInt(ChatColor.stripColor(lore));
		} catch(Exception e) {
			// Any failure becomes -1, for example missing lore, fewer than two lore lines or text
			// that isn't a number. tryCharge treats -1 as not purchasable.
			price = -1;
		}
		
		return price;
	}

}

/*
 * Shows a 9-slot kit selection menu and lets a player claim a kit from it by having the player
 * chat the matching kit command. The menu opens when a player types exactly "/kit" with no
 * arguments, which is cancelled and replaced by the menu. It also opens on a right-click on an
 * entity standing three blocks above a sign whose first line matches the selector label, or
 * through a direct call to openKitMenu. onInventoryClick recognises the menu by its title,
 * compares the clicked stack with the static kit templates, checks the kit permission before
 * running the command, and otherwise names the rank needed.
 */
package ig.kleopa.icks.skeletonkit;

import ig.kleopa.icks.util.Itemcreator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Skeletonkit implements Listener{
		
	@EventHandler
	public void onInventoryClick(InventoryClickEvent ev) {
		// Every click in a menu with this title is cancelled, including clicks in the player's own
		// inventory, since no slot range is checked here.
		if (ev.getInventory().getTitle().equals(menuTitle)) {
			ev.setCancelled(true);
			Player p = (Player) ev.getWhoClicked();
			p.updateInventory();
			if (ev.getCurrentItem()!=null) {
				if (ev.getCurrentItem().getType()!=Material.AIR) {
					ItemStack item = ev.getCurrentItem();
					if (item.equals(skyKitItem)) {
						// The permission is checked before the kit command is chatted; without it,
						// the player only gets the rank hint and the menu closes.
						if (p.hasPermission("essentials.kits.sky")) {
							// p.chat sends the command as if the player typed it, so it passes
							// through onCommand; "/kit sky" has two words and is not intercepted
							// there.
							p.chat("/kit sky");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}
						else {
							p.sendMessage("");
							p.sendMessage("§8> §7Hierf§r benötigst du den Rang §9Spieler§7.");
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
							p.closeInventory();
						}
					}
					if (item.equals(goldKitItem)) {
						if (p.hasPermission("essentials.kits.gold")) {
							p.chat("/kit gold");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}
						else {
							p.sendMessage("");
							p.sendMessage("§8> §7Hierf§r benötigst du den Rang §eGold§7.");
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
							p.closeInventory();
						}
					}
					if (item.equals(diamondKitItem)) {
						if (p.hasPermission("essentials.kits.diamond")) {
							p.chat("/kit diamond");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}
						else {
							p.sendMessage("");
							p.sendMessage("§8> §7Hierf§r benötigst du den Rang §bDiamond§7.");
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
							p.closeInventory();
						}
					}
					if (item.equals(emeraldKitItem)) {
						if (p.hasPermission("essentials.kits.emerald")) {
							p.chat("/kit emerald");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}
						else {
							p.sendMessage("");
							p.sendMessage("§8> §7Hierf§r benötigst du den Rang §aEmerald§7.");
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
							p.closeInventory();
						}
					}
					if (item.equals(obsidianKitItem)) {
						if (p.hasPermission("essentials.kits.obsidian")) {
							p.chat("/kit obsidian");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
						}
						else {
							p.sendMessage("");
							p.sendMessage("§8> §7Hierf§r benötigst du den Rang §5Obsidian§7.");
							p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 1);
							p.closeInventory();
						}
					}
					if (item.equals(closeItem)) {
						p.closeInventory();
					}
				}
			}
		}
	}
	
	/**
	 * Skipped when another listener has already cancelled the command.
	 */
	@EventHandler (ignoreCancelled = true)
	public void onCommand(PlayerCommandPreprocessEvent ev) {
		Player p = ev.getPlayer();
		// The message is lower-cased and split on spaces, so "/KIT" also opens the menu, while
		// "/kit sky" has two parts and passes through to the normal command.
		String[] args = ev.getMessage().toLowerCase().split(" ");
		if (args.length==1) {
			if (args[0].equals("/kit")) {
				ev.setCancelled(true);
				openKitMenu(p);
				return;
			}
		}
	}
	
	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent ev) {
		Entity entity = ev.getRightClicked();
		// A sign three blocks below the clicked entity marks it as the kit selector
		if (entity.getLocation().subtract(0, 3, 0).getBlock().getState() instanceof Sign) {
			Sign sign = (Sign) entity.getLocation().subtract(0, 3, 0).getBlock().getState();
			// equalsIgnoreCase ignores letter case, but the colour prefix must still be present in
			// the sign's stored text.
			if (sign.getLine(0).equalsIgnoreCase("§aKitselect")) {
				// Whatever inventory the player has open is closed before the kit menu replaces
				// it.
				ev.getPlayer().closeInventory();
				openKitMenu(ev.getPlayer());
			}
		}
	}
	
	public static void openKitMenu(Player p) {
		Inventory inventory = Bukkit.createInventory(null, 9, menuTitle);
		inventory.setItem(1, skyKitItem);
		inventory.setItem(2, goldKitItem);
		inventory.setItem(3, diamondKitItem);
		inventory.setItem(4, emeraldKitItem);
		inventory.setItem(5, obsidianKitItem);
		inventory.setItem(8, closeItem);
		// Slots 0, 6 and 7 are left empty above and are filled here with damage-7 panes, so every
		// one of the 9 slots holds an item.
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i)==null||inventory.getItem(i).getType().equals(Material.AIR)) {
				inventory.setItem(i, Itemcreator.createNamedItemWithDamage(Material.STAINED_GLASS_PANE, 1, 7, " "));
				}				
			}
		p.openInventory(inventory);
		p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);
	}
	
	/**
	 * onInventoryClick depends on this being identical to the title passed to createInventory in
	 * openKitMenu.
	 */
	public static String menuTitle = "§a§lKits";
	
	/**
	 * Templates are matched by ItemStack.equals, so their lore text is part of what a click is
	 * compared with.
	 */
	private static ItemStack skyKitItem = Itemcreator.createItemWithLoreLines(Material.GRASS, 1, "§7§lSky §a§lKit", new String[] {
		"",
		"§7§oVerfügbar für: §9§oSpieler§7§o, §5§oObsidian"
			});
	
	private static ItemStack goldKitItem = Itemcreator.createItemWithLoreLines(Material.GOLD_INGOT, 1, "§e§lGold §a§lKit", new String[] {
		"",
		"§7§oVerfügbar für: §e§oGold§7§o, §5§oObsidian"
			});
	
	private static ItemStack diamondKitItem = Itemcreator.createItemWithLoreLines(Material.DIAMOND, 1, "§b§lDiamond §a§lKit", new String[] {
			"",
			"§7§oVerfügbar für: §b§oDiamond§7§o, §5§oObsidian"
				});
	
	private static ItemStack emeraldKitItem = Itemcreator.createItemWithLoreLines(Material.EMERALD, 1, "§a§lEmerald §a§lKit", new String[] {
			"",
			"§7§oVerfügbar für: §a§oEmerald§7§o, §5§oObsidian"
				});
	
	private static ItemStack obsidianKitItem = Itemcreator.createItemWithLoreLines(Material.OBSIDIAN, 1, "§5§lObsidian§a§l Kit", new String[] {
		"",
		"§7§oVerfügbar für: §5§oObsidian"
			});
	
	/**
	 * Closes the menu without any other action.
	 */
	private static ItemStack closeItem = Itemcreator.createItemWithLoreLines(Material.BARRIER, 1, "§c§lSchliessen", new String[] {
			});
	
}

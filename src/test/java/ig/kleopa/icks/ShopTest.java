/*
 * Plays the coin shop through the shared test server: /coinshop kaufen opens the main menu, whose
 * slots 11, 13 and 15 open the items, ranks and rights pages, and slot 26 of each leads back. The
 * buy helper opens a page and clicks one offer; tests then check the balance, the player's items
 * and the pex commands the console runs. Others cover signed NPCs, refused purchases, rank prices
 * lowered by ranks held, clicks in the player's own inventory and data values the item builders
 * keep.
 */
package ig.kleopa.icks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ig.kleopa.icks.util.Filemanager;
import ig.kleopa.icks.util.Itemcreator;
import ig.kleopa.icks.util.Itemfactory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ShopTest extends PluginTest {
	/**
	 * Titles printed when a menu opens; finding one in the output shows which page is up.
	 */
	static final String MAIN = "] Inventory §c§lCoinShop\n", ITEMS = "] Inventory §c§lCoinShop §8> §9§lItems\n";
	static final String RANKS = "] Inventory §c§lCoinShop §8> §6§lRänge\n", RIGHTS = "] Inventory §c§lCoinShop §8> §e§lRechte\n";

	@Test
	void mainMenuOpensThePagesAndTheyLeadBack() {
		run("join Bob");
		assertTrue(run("say Bob /coinshop kaufen").contains(MAIN));
		assertTrue(run("click Bob 11").contains(ITEMS));
		assertTrue(run("click Bob 26").contains(MAIN));
		assertTrue(run("click Bob 13").contains(RANKS));
		assertTrue(run("click Bob 26").contains(MAIN));
		assertTrue(run("click Bob 15").contains(RIGHTS));
		assertTrue(run("click Bob 26").contains(MAIN));
	}

	@Test
	void itemsPageSellsByTheLorePrice() {
		run("join Bob", "coinserver add Bob 30");
		// Slot 10 of the items page gives 5 diamond swords for 5 coins, taking 30 to 25.
		assertTrue(buy("Bob", 11, 10).contains("[Bob] §aDu hast dir 5x Full Schwerter gekauft!"));
		assertEquals(25, Filemanager.getCoins("Bob"));
		assertEquals(5, count("Bob", Material.DIAMOND_SWORD));
		buy("Bob", 11, 13);
		assertEquals(15, Filemanager.getCoins("Bob"));
		assertEquals(500, count("Bob", Material.EMERALD_BLOCK));
		buy("Bob", 11, 16);
		assertEquals(5, Filemanager.getCoins("Bob"));
		assertEquals(256, count("Bob", Material.GLASS));
		assertEquals(4, count("Bob", Material.BREWING_STAND_ITEM));
		assertEquals(10, count("Bob", Material.GHAST_TEAR));
	}

	@Test
	void itemBuildersKeepDataValuesAbove127() {
		// Trank der Regeneration: ID 373, Datenwert 8193
		Material potion = Material.getMaterial(373);
		String[] lore = {""};
		// All twelve builders, by material or numeric id in both helper classes, must keep 8193,
		// far past a byte's 127, as the durability.
		for (ItemStack item : new ItemStack[] {
				Itemcreator.createItemWithDamageAndLore(potion, 1, 8193, "", ""), Itemcreator.createItemByIdWithDamageAndLore(373, 8193, 1, "", ""),
				Itemcreator.createItemWithDamageAndLoreLines(potion, 1, 8193, "", lore), Itemcreator.createItemByIdWithDamageAndLoreLines(373, 8193, 1, "", lore),
				Itemcreator.createNamedItemWithDamage(potion, 1, 8193, ""), Itemcreator.createNamedItemByIdWithDamage(373, 8193, 1, ""),
				Itemfactory.createItemWithDamageAndLore(potion, 1, 8193, "", ""), Itemfactory.createItemByIdWithDamageAndLore(373, 8193, 1, "", ""),
				Itemfactory.createItemWithDamageAndLoreLines(potion, 1, 8193, "", lore), Itemfactory.createItemByIdWithDamageAndLoreLines(373, 8193, 1, "", lore),
				Itemfactory.createNamedItemWithDamage(potion, 1, 8193, ""), Itemfactory.createNamedItemByIdWithDamage(373, 8193, 1, "")})
			assertEquals(8193, item.getDurability());
	}

	@Test
	void rankPageSetsTheGroup() {
		run("join Bob", "coinserver add Bob 20");
		String out = buy("Bob", 13, 11);
		// The gold rank costs 10 of the 20 coins and is granted through console commands: the pex
		// group change, then nte reload file.
		assertEquals(10, Filemanager.getCoins("Bob"));
		assertTrue(out.contains("CONSOLE> pex user Bob group set gold\n"), out);
		assertTrue(out.contains("CONSOLE> nte reload file\n"), out);
	}

	@Test
	void rightsPageAddsThePermission() {
		run("join Bob", "coinserver add Bob 5");
		String out = buy("Bob", 15, 11);
		assertEquals(0, Filemanager.getCoins("Bob"));
		assertTrue(out.contains("CONSOLE> pex user Bob add SkyCrime.fly\n"), out);
	}

	@Test
	void signedNpcsOpenTheShop() {
		run("join Bob", "sign 10 61 10 §aCoinshop", "sign 20 61 20 §AITEMSHOP", "sign 30 61 30 Coinshop");
		assertTrue(run("npc Bob 10 64 10").contains(MAIN));
		// The fractional position floors onto the sign's block, and the uppercase code matches
		// because case is ignored.
		assertTrue(run("npc Bob 20.5 64 20.5").contains(ITEMS));
		// Neither a sign without the colour code nor an entity only two blocks above a valid sign
		// opens anything.
		assertFalse(run("npc Bob 30 64 30", "npc Bob 10 63 10").contains("Inventory"));
	}

	@Test
	void tooFewCoinsBuyNothing() {
		run("join Bob", "coinserver add Bob 4");
		// Pairs of page slot and offer slot: the 5-coin swords, the 10-coin gold rank and the
		// 10-coin /stack right, each beyond Bob's 4 coins.
		for (int[] offer : new int[][] {{11, 10}, {13, 11}, {15, 4}}) {
			String out = buy("Bob", offer[0], offer[1]);
			assertTrue(out.contains("[Bob] §4Fehler: §cDu hast nicht genug Coins!"), out);
			assertFalse(out.contains("CONSOLE>"), out);
		}
		assertEquals(4, Filemanager.getCoins("Bob"));
		assertEquals(0, count("Bob", Material.DIAMOND_SWORD));
	}

	@Test
	void ownedRanksAndRightsAreNotSoldAgain() {
		run("join Bob", "coinserver add Bob 30", "perm Bob coinshop.gold", "perm Bob SkyCrime.fly");
		// Holding coinshop.gold counts as owning the gold rank and SkyCrime.fly as owning that
		// right, so nothing is charged.
		assertTrue(buy("Bob", 13, 11).contains("[Bob] §4Fehler: §cDu hast diesen Rang bereits!"));
		assertTrue(buy("Bob", 15, 11).contains("[Bob] §4Fehler: §cDu hast diese Rechte bereits!"));
		assertEquals(30, Filemanager.getCoins("Bob"));
	}

	@Test
	void rankPricesFallWithTheRanksHeld() {
		run("join Bob", "coinserver add Bob 10", "perm Bob coinshop.diamond");
		String out = run("say Bob /coinshop kaufen", "click Bob 13");
		// Lines read slot, material x amount, name, then the lore list, here showing the prices
		// for a player who already holds diamond.
		assertTrue(out.contains("  15: EMERALD x1 §a§lEmerald §7Rang [, §7§oKosten: §6§o10 Coins,"), out);
		assertTrue(out.contains("  4: OBSIDIAN x1 §5§lObsidian §7Rang [, §7§oKosten: §6§o55 Coins,"), out);
		assertTrue(out.contains("  22: DIAMOND x1 §b§lDiamond §7Rang [, §c§oBereits gekauft,"), out);
		assertTrue(run("click Bob 15").contains("CONSOLE> pex user Bob group set Emerald\n"));
		assertEquals(0, Filemanager.getCoins("Bob"));
	}

	@Test
	void stackIsOwnedOnlyWithBothNodes() {
		run("join Bob", "perm Bob worldguard.stack");
		// With only worldguard.stack, /stack is still offered for 10 coins; adding the wildcard
		// node marks it bought.
		assertTrue(run("say Bob /coinshop kaufen", "click Bob 15").contains("  4: ENDER_PEARL x1 §e§l/stack §7§oRechte [, §7§oKosten: §6§o10 Coins]"));
		run("perm Bob worldguard.stack.*");
		assertTrue(run("say Bob /coinshop kaufen", "click Bob 15").contains("  4: ENDER_PEARL x1 §e§l/stack §7§oRechte [, §chello§oBereits gekauft]"));
	}

	@Test
	void clicksInTheOwnInventoryBuyNothing() {
		run("join Bob", "coinserver add Bob 20");
		// Gleiche Stacks wie die Angebote, in den eigenen Slots 0 bis 2 (Raw-Slots 27 bis 29)
		Inventory own = Bukkit.getPlayer("Bob").getInventory();
		own.addItem(Itemfactory.createItemByIdWithDamageAndLoreLines(322, 1, 1, "§9§l16x OP Äpfel",
				new String[] {"", "§7§oKosten: §6§o5 Coins", "", "§c§o§nAchtung:§c§o Du brauchst genug Platz im Inventar!"}));
		own.addItem(Itemfactory.createItemWithLoreLines(Material.GOLD_INGOT, 1, "§e§lGold §7Rang", new String[] {"", "§7§oKosten: §6§o10 Coins"}));
		own.addItem(Itemfactory.createItemWithLoreLines(Material.FEATHER, 1, "§e§l/fly §7§oRechte", new String[] {"", "§7§oKosten: §6§o5 Coins"}));
		// Each buy clicks one of Bob's copies instead of an offer, on the page where that offer is
		// sold.
		String out = buy("Bob", 11, 27) + buy("Bob", 13, 28) + buy("Bob", 15, 29);
		// Neither a purchase message nor an error may appear, and all 20 coins stay.
		assertFalse(out.contains("gekauft") || out.contains("Fehler"), out);
		assertEquals(20, Filemanager.getCoins("Bob"));
	}
}

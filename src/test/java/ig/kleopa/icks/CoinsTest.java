/*
 * Drives the coin commands through console lines of the shared test server, checking the captured
 * chat and the balances Filemanager reports. Each test starts from a deleted coins.yml, so a
 * player never credited has 0 coins. /coinshop shows or transfers a balance, and /coinserver adds
 * or removes coins from the console.
 */
package ig.kleopa.icks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ig.kleopa.icks.util.Filemanager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CoinsTest extends PluginTest {

	@Test
	void pluginAnswersItsCommands() {
		String out = run("join Alice op", "say Alice /coinshop", "say Alice /buy", "say Alice /coinserver");
		// Splitting on the phrase and subtracting one counts its occurrences: text holding it
		// twice splits into 3 pieces, so this expects 2.
		assertEquals(2, out.split("Deine Coins").length - 1, out);
		assertTrue(out.contains("[Alice] §cVerwende: /coinserver <add|remove> <spieler> <coins>"), out);
	}

	@Test
	void coinshopShowsBalanceAndOverview() {
		run("join Alice", "coinserver add Alice 20");
		assertTrue(run("say Alice /coinshop").contains("[Alice] §8> §7Deine Coins: §e§l20"));
		assertTrue(run("say Alice /coinshop was").contains("[Alice] §8> §7Deine Coins: §e§l20"));
		assertTrue(run("coinshop").contains("[CONSOLE] Nope!"));
	}

	@Test
	void infoListsTheRules() {
		String out = run("join Alice", "say Alice /coinshop info");
		assertTrue(out.contains("[Alice] §4§nSpendenübersicht:"), out);
		assertTrue(out.contains("[Alice] §8§l> §cEinmal Spenden = Rang für immer"), out);
		assertTrue(out.indexOf("Spendenübersicht") < out.indexOf("Mit diesen Regeln akzeptierst du die AGBs"), out);
	}

	@Test
	void payMovesCoins() {
		run("join Alice", "join Bob", "coinserver add Alice 10");
		// The transfer leaves Alice 10 - 4 = 6 and gives Bob 0 + 4 = 4.
		String out = run("say Alice /coinshop pay Bob 4");
		assertEquals(6, Filemanager.getCoins("Alice"));
		assertEquals(4, Filemanager.getCoins("Bob"));
		assertTrue(out.contains("[Bob] §aDer Spieler Alice hat dir 4 Coins überwiesen!"), out);
		assertTrue(out.contains("[Bob] (Sound LEVEL_UP)"), out);
		// Anders geschrieben: gutgeschrieben wird dem Spieler, der online ist
		run("say Alice /coinshop pay bob 2");
		// The lowercase bob still reaches the online Bob, who goes from 4 to 6.
		assertEquals(6, Filemanager.getCoins("Bob"));
	}

	@Test
	void payRefusesBadTransfers() {
		run("join Alice", "join Bob", "coinserver add Alice 10");
		assertTrue(run("say Alice /coinshop pay Bob vier").contains("Gib eine gültige Anzahl an!"));
		assertTrue(run("say Alice /coinshop pay Bob 0").contains("Du musst mindestens 1 Coin transferieren!"));
		assertTrue(run("say Alice /coinshop pay Carl 1").contains("Der Spieler muss Online sein!"));
		assertTrue(run("say Alice /coinshop pay Bob 11").contains("Du hast nicht genug Coins!"));
		assertTrue(run("say Alice /coinshop pay Bob").contains("[Alice] §cVerwende: /coinshop pay <Name> <Anzahl>"));
		// A subcommand other than pay with three words after it also gets the pay usage line.
		assertTrue(run("say Alice /coinshop gib Bob 1").contains("[Alice] §cVerwende: /coinshop pay <Name> <Anzahl>"));
		// None of the six refused transfers moved a coin, so the balances stay at 10 and 0.
		assertEquals(10, Filemanager.getCoins("Alice"));
		assertEquals(0, Filemanager.getCoins("Bob"));
	}

	@Test
	void coinserverAddsAndRemoves() {
		String out = run("join Alice", "coinserver add Alice 10", "coinserver remove Alice 3");
		// 10 added minus 3 removed leaves 7.
		assertEquals(7, Filemanager.getCoins("Alice"));
		assertTrue(out.contains("[Alice] §7Dem Spieler §9Alice §7wurden §910 §6Coins §7hinzugefügt §7> §b/buy"), out);
		assertTrue(out.contains("[Alice] §7Dem Spieler §9Alice §7wurden §93 §6Coins §7abgezogen §7> §b/buy"), out);
	}

	@Test
	void coinserverRefusesNonOpsAndBadInput() {
		run("join Bob");
		// Bob is no operator, so even a well-formed add only earns him the usage line.
		assertTrue(run("say Bob /coinserver add Bob 5").contains("[Bob] §cVerwende: /coinserver <add|remove> <spieler> <coins>"));
		assertTrue(run("coinserver add Bob fünf").contains("§4Fehler: §cGib eine gültige Zahl ein!"));
		String out = run("coinserver gib Bob 5");
		// Besides the usage line, the output must show the console running plain coinserver with
		// no arguments.
		assertTrue(out.contains("CONSOLE> coinserver\n") && out.contains("[CONSOLE] §cVerwende: /coinserver"), out);
		assertEquals(0, Filemanager.getCoins("Bob"));
	}

	@Test
	void balancesStayAtZeroOrAbove() {
		run("coinserver add Bob 5", "coinserver remove Bob 8");
		// Removing 8 from 5 stops at 0 instead of going to -3.
		assertEquals(0, Filemanager.getCoins("Bob"));
		run("coinserver add Bob 3", "coinserver add Bob 0", "coinserver add Bob -2", "coinserver remove Bob -2");
		// Adding 0, adding -2 and removing -2 all leave the 3 unchanged.
		assertEquals(3, Filemanager.getCoins("Bob"));
	}

	@Test
	void balancesAreSavedAndReadBack() throws Exception {
		run("coinserver add Alice 12");
		assertTrue(new String(Files.readAllBytes(COINS.toPath()), StandardCharsets.UTF_8).contains("Alice: 12"));
		// Replacing the config with a fresh load from disk means the 12 shown next must have come
		// from the saved file.
		Main.coinsConfig = Filemanager.loadConfig();
		assertTrue(run("join Alice", "say Alice /coinshop").contains("Deine Coins: §e§l12"));
	}
}

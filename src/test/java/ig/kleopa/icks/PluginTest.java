package ig.kleopa.icks;

import ig.kleopa.icks.util.Filemanager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;

import stub.Host;

/**
 * Lädt das Plugin wie der Server (plugin.yml, Main, onEnable) mit leerer coins.yml und spielt es
 * über die Konsole des Servers: Befehle, Klicks und Rechtsklicks auf NPCs.
 */
abstract class PluginTest {
	static final File COINS = new File("plugins/ICKs/coins.yml");
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Host host;

	@BeforeEach
	void startServer() throws Exception {
		COINS.delete();
		Main.coinsConfig = Filemanager.loadConfig();
		host = new Host(new PrintStream(output, true, "UTF-8"));
		host.load(getClass().getClassLoader());
	}

	/** Führt Konsolenzeilen aus und gibt zurück, was der Server dabei ausgab. */
	String run(String... lines) {
		output.reset();
		for (String line : lines)
			host.line(line);
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Öffnet den CoinShop, darin die Seite im Slot page, und klickt dort den Slot slot. */
	String buy(String player, int page, int slot) {
		return run("say " + player + " /coinshop kaufen", "click " + player + " " + page, "click " + player + " " + slot);
	}

	static int count(String player, Material type) {
		Inventory inventory = Bukkit.getPlayer(player).getInventory();
		int amount = 0;
		for (int i = 0; i < inventory.getSize(); i++)
			if (inventory.getItem(i) != null && inventory.getItem(i).getType() == type)
				amount += inventory.getItem(i).getAmount();
		return amount;
	}
}

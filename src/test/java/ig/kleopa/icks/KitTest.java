/*
 * Exercises the kit menu, which opens on /kit alone or on right-clicking an entity three blocks
 * above a §aKitselect sign. A click in it runs the matching /kit command as the player when they
 * hold that kit's permission and names the needed rank otherwise, while /kit with an argument
 * passes straight through without the menu.
 */
package ig.kleopa.icks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.jupiter.api.Test;

class KitTest extends PluginTest {
	static final String KITS = "] Inventory §a§lKits\n";

	@Test
	void kitMenuOpensAndRunsTheKit() {
		run("join Bob", "perm Bob essentials.kits.gold", "sign 5 61 5 §aKitselect");
		assertTrue(run("say Bob /kit").contains(KITS));
		assertTrue(run("npc Bob 5 64 5").contains(KITS));
		String out = run("click Bob 2");
		assertTrue(out.contains("Bob issued server command: /kit gold\n"), out);
		assertTrue(out.contains("[Bob] (Sound LEVEL_UP)"), out);
	}

	@Test
	void nonLivingEntitiesAreClickedWithoutError() {
		run("join Bob", "perm Bob essentials.kits.gold", "sign 0 61 0 §aKitselect");
		// Ein Rahmen oder eine Lore: kein LivingEntity, drei Blöcke über dem Schild
		Entity frame = () -> Bukkit.getPlayer("Bob").getLocation();
		// The event goes straight to the plugin manager here; the click that follows only runs the
		// kit if this opened the menu without failing.
		Bukkit.getServer().getPluginManager().callEvent(new PlayerInteractEntityEvent(Bukkit.getPlayer("Bob"), frame));
		assertTrue(run("click Bob 2").contains("Bob issued server command: /kit gold\n"));
	}

	@Test
	void kitWithArgumentIsPassedOn() {
		run("join Bob");
		String out = run("say Bob /kit gold");
		assertTrue(out.contains("Bob issued server command: /kit gold\n"), out);
		assertFalse(out.contains(KITS), out);
	}

	@Test
	void kitWithoutPermissionNamesTheRank() {
		run("join Bob", "say Bob /kit");
		String out = run("click Bob 3");
		assertTrue(out.contains("[Bob] §8> §7Hierf§r benötigst du den Rang §bDiamond§7."), out);
		assertFalse(out.contains("issued server command"), out);
	}
}

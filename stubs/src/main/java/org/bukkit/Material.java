// Stand-in for the Bukkit 1.8.8 API (stubs/, see README), not the real server API.
package org.bukkit;

public enum Material {
	AIR(0), GRASS(2), GLASS(20), OBSIDIAN(49), SOUL_SAND(88), NETHER_WARTS(115), EMERALD_BLOCK(133),
	ANVIL(145), STAINED_GLASS_PANE(160), BARRIER(166), BOW(261), DIAMOND(264), GOLD_INGOT(266),
	DIAMOND_SWORD(276), DIAMOND_AXE(279), FEATHER(288), SULPHUR(289), DIAMOND_HELMET(310),
	DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), GOLDEN_APPLE(322),
	WATER_BUCKET(326), REDSTONE(331), GLOWSTONE_DUST(348), SUGAR(353), ENDER_PEARL(368),
	GHAST_TEAR(370), SPIDER_EYE(375), FERMENTED_SPIDER_EYE(376), BLAZE_POWDER(377), MAGMA_CREAM(378),
	BREWING_STAND_ITEM(379), CAULDRON_ITEM(380), SPECKLED_MELON(382), EMERALD(388), SKULL_ITEM(397),
	NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Only the ids above exist here, so 373 gives null, unlike Bukkit's full list.
	 */
	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}

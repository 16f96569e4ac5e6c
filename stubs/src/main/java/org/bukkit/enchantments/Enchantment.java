// Stand-in for the Bukkit 1.8.8 API (stubs/, see README), not the real server API.
package org.bukkit.enchantments;

import stub.HostEnchantment;

/**
 * Constants here are plain host objects without Bukkit's numeric ids or names, so only identity
 * tells them apart.
 */
public abstract class Enchantment {
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new HostEnchantment();
	public static final Enchantment PROTECTION_FIRE = new HostEnchantment();
	public static final Enchantment PROTECTION_EXPLOSIONS = new HostEnchantment();
	public static final Enchantment PROTECTION_PROJECTILE = new HostEnchantment();
	public static final Enchantment OXYGEN = new HostEnchantment();
	public static final Enchantment DAMAGE_ALL = new HostEnchantment();
	public static final Enchantment DAMAGE_UNDEAD = new HostEnchantment();
	public static final Enchantment DAMAGE_ARTHROPODS = new HostEnchantment();
	public static final Enchantment KNOCKBACK = new HostEnchantment();
	public static final Enchantment FIRE_ASPECT = new HostEnchantment();
	public static final Enchantment LOOT_BONUS_MOBS = new HostEnchantment();
	public static final Enchantment DIG_SPEED = new HostEnchantment();
	public static final Enchantment DURABILITY = new HostEnchantment();
	public static final Enchantment ARROW_DAMAGE = new HostEnchantment();
	public static final Enchantment ARROW_KNOCKBACK = new HostEnchantment();
	public static final Enchantment ARROW_FIRE = new HostEnchantment();
	public static final Enchantment ARROW_INFINITE = new HostEnchantment();
}

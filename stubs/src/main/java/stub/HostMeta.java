// Stand-in server (stubs/, see README): the server's item meta, for every kind of item.
package stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class HostMeta implements LeatherArmorMeta, SkullMeta {
	private String name;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Color color;
	private String owner;

	public HostMeta copy() {
		HostMeta copy = new HostMeta();
		copy.name = name;
		copy.setLore(lore);
		copy.enchants.putAll(enchants);
		copy.color = color;
		copy.owner = owner;
		return copy;
	}

	public String getDisplayName() {
		return name;
	}

	public void setDisplayName(String name) {
		this.name = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// The level restriction flag is ignored, so an out-of-range level is always stored,
		// whereas Bukkit refuses it and returns false unless the flag is true.
		return !Objects.equals(enchants.put(ench, level), level);
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof HostMeta))
			return false;
		HostMeta other = (HostMeta) obj;
		return Objects.equals(name, other.name) && Objects.equals(lore, other.lore) && enchants.equals(other.enchants)
				&& Objects.equals(color, other.color) && Objects.equals(owner, other.owner);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, lore, enchants, color, owner);
	}
}

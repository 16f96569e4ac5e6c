// Stand-in server (stubs/, see README): a chest view's or a player's inventory.
package stub;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HostInventory implements PlayerInventory {
	private final ItemStack[] slots;
	private final String title;

	public HostInventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return slots.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	/** Tops up similar stacks to 64 first, then fills empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			int amount = items[n].getAmount();
			for (int i = 0; i < slots.length && amount > 0; i++) {
				if (items[n].isSimilar(slots[i])) {
					// Stacks are capped at 64 for every item, unlike Bukkit, which uses the
					// material's own maximum, such as 16 for ender pearls.
					int moved = Math.max(0, Math.min(amount, 64 - slots[i].getAmount()));
					slots[i].setAmount(slots[i].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int i = 0; i < slots.length && amount > 0; i++) {
				if (slots[i] == null) {
					slots[i] = copy(items[n], Math.min(amount, 64));
					amount -= slots[i].getAmount();
				}
			}
			if (amount > 0)
				left.put(n, copy(items[n], amount));
		}
		return left;
	}

	private static ItemStack copy(ItemStack item, int amount) {
		ItemStack copy = new ItemStack(item.getType(), amount, item.getDurability());
		copy.setItemMeta(item.getItemMeta());
		return copy;
	}
}

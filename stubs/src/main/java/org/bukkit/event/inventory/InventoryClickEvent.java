// Stand-in for the Bukkit 1.8.8 API (stubs/, see README), not the real server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot) {
		this.view = view;
		this.rawSlot = rawSlot;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	/** Raw slots count the top inventory first, then the player's own; others hold nothing. */
	public ItemStack getCurrentItem() {
		int top = view.getTopInventory().getSize();
		if (rawSlot < 0 || rawSlot >= top + view.getBottomInventory().getSize())
			return null;
		return rawSlot < top ? view.getTopInventory().getItem(rawSlot) : view.getBottomInventory().getItem(rawSlot - top);
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}

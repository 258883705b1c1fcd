// Stand-in for the host server's Bukkit API: an open window (top inventory over the player's own).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public abstract class InventoryView {
	public static final int OUTSIDE = -999;

	public abstract Inventory getTopInventory();

	public abstract Inventory getBottomInventory();

	public abstract HumanEntity getPlayer();

	public abstract InventoryType getType();

	/** Raw slots count the top inventory first, then the player's 27 storage slots, then the hotbar. */
	public void setItem(int slot, ItemStack item) {
		if (slot == OUTSIDE) return;
		if (slot < getTopInventory().getSize()) getTopInventory().setItem(convertSlot(slot), item);
		else getBottomInventory().setItem(convertSlot(slot), item);
	}

	/** Null outside the window; an empty slot inside it holds AIR. */
	public ItemStack getItem(int slot) {
		if (slot == OUTSIDE) return null;
		ItemStack item = slot < getTopInventory().getSize() ? getTopInventory().getItem(convertSlot(slot)) : getBottomInventory().getItem(convertSlot(slot));
		return item != null ? item : new ItemStack(Material.AIR);
	}

	public int convertSlot(int rawSlot) {
		int topSize = getTopInventory().getSize();
		if (rawSlot < topSize) return rawSlot;
		int slot = rawSlot - topSize;
		return slot >= 27 ? slot - 27 : slot + 9;
	}

	public final void close() {
		getPlayer().closeInventory();
	}

	public final String getTitle() {
		return getTopInventory().getTitle();
	}
}

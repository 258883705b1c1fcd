// Stand-in for the host server's Bukkit API: an inventory kept as an array of slots (chests, menus).
package org.bukkit.standin;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StandinInventory implements Inventory {
	private final InventoryHolder holder;
	private final InventoryType type;
	private final String title;
	private final ItemStack[] slots;
	private final List<HumanEntity> viewers = new ArrayList<HumanEntity>();
	private int maxStackSize = 64;

	public StandinInventory(InventoryHolder holder, int size, String title) {
		this(holder, InventoryType.CHEST, size, title);
	}

	public StandinInventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.holder = holder;
		this.type = type;
		this.title = title;
		this.slots = new ItemStack[size];
	}

	public int getSize() {
		return slots.length;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public InventoryType getType() {
		return type;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	/** The players looking at this inventory; the server adds and removes them as windows open and close. */
	public List<HumanEntity> getViewers() {
		return viewers;
	}

	/** The stack in the slot itself (changing it changes the slot); null when the slot is empty. */
	public ItemStack getItem(int index) {
		ItemStack item = slots[index];
		return item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
	}

	/** Stores a copy of the stack; null or air empties the slot. */
	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			// A null element fails here with a NullPointerException; the server rejects null items
			// with an IllegalArgumentException.
			int left = item.getAmount();
			int max = Math.min(item.getMaxStackSize(), maxStackSize);
			for (int slot = 0; slot < getSize() && left > 0; slot++) {
				ItemStack here = getItem(slot);
				if (here == null || !here.isSimilar(item) || here.getAmount() >= max) continue;
				int moved = Math.min(left, max - here.getAmount());
				here.setAmount(here.getAmount() + moved);
				left -= moved;
			}
			for (int slot = 0; slot < getSize() && left > 0; slot++) {
				if (getItem(slot) != null) continue;
				ItemStack put = item.clone();
				put.setAmount(Math.min(left, max));
				setItem(slot, put);
				left -= put.getAmount();
			}
			if (left > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(left);
				leftover.put(i, rest);
			}
		}
		return leftover;
	}

	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[getSize()];
		for (int i = 0; i < contents.length; i++) contents[i] = getItem(i);
		return contents;
	}

	public void setContents(ItemStack[] items) {
		if (items.length > getSize()) throw new IllegalArgumentException("Invalid inventory size; expected " + getSize() + " or less");
		for (int i = 0; i < getSize(); i++) setItem(i, i < items.length ? items[i] : null);
	}

	public boolean contains(Material material) {
		return first(material) != -1;
	}

	public int first(Material material) {
		// A null material finds nothing here (-1); the server rejects a null material with an
		// IllegalArgumentException.
		for (int slot = 0; slot < getSize(); slot++) {
			ItemStack here = getItem(slot);
			if (here != null && here.getType() == material) return slot;
		}
		return -1;
	}

	public int firstEmpty() {
		for (int slot = 0; slot < getSize(); slot++) {
			if (getItem(slot) == null) return slot;
		}
		return -1;
	}

	public void clear(int index) {
		setItem(index, null);
	}

	public void clear() {
		for (int slot = 0; slot < getSize(); slot++) clear(slot);
	}

	public ListIterator<ItemStack> iterator() {
		return iterator(0);
	}

	public ListIterator<ItemStack> iterator(int index) {
		return new AbstractList<ItemStack>() {
			public ItemStack get(int slot) {
				return getItem(slot);
			}

			public ItemStack set(int slot, ItemStack item) {
				ItemStack old = getItem(slot);
				setItem(slot, item);
				return old;
			}

			public int size() {
				return getSize();
			}
		}.listIterator(index);
	}

	@Override
	public String toString() {
		return "Inventory{" + title + "}";
	}
}

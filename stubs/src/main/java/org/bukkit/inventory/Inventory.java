// Stand-in for the host server's Bukkit API: an inventory of item slots.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory extends Iterable<ItemStack> {
	int getSize();

	int getMaxStackSize();

	String getName();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	ItemStack[] getContents();

	void setContents(ItemStack[] items);

	boolean contains(Material material);

	int first(Material material);

	int firstEmpty();

	void clear(int index);

	void clear();

	List<HumanEntity> getViewers();

	String getTitle();

	InventoryType getType();

	InventoryHolder getHolder();

	ListIterator<ItemStack> iterator();

	ListIterator<ItemStack> iterator(int index);
}

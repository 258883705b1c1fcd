// Stand-in for the host server's Bukkit API: a player's inventory (36 slots, hotbar 0-8; armour at 36-39: boots, leggings, chestplate, helmet).
package org.bukkit.standin;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandinPlayerInventory extends StandinInventory implements PlayerInventory {
	private final StandinInventory armor = new StandinInventory(null, 4, "armor");
	private int heldItemSlot;

	public StandinPlayerInventory(HumanEntity owner) {
		super(owner, InventoryType.PLAYER, 36, "container.inventory");
	}

	@Override
	public HumanEntity getHolder() {
		return (HumanEntity) super.getHolder();
	}

	@Override
	public ItemStack getItem(int index) {
		return index >= getSize() ? armor.getItem(index - getSize()) : super.getItem(index);
	}

	@Override
	public void setItem(int index, ItemStack item) {
		if (index >= getSize()) armor.setItem(index - getSize(), item);
		else super.setItem(index, item);
	}

	public ItemStack[] getArmorContents() {
		return armor.getContents();
	}

	/** Boots, leggings, chestplate, helmet; null empties all four. */
	public void setArmorContents(ItemStack[] items) {
		armor.setContents(items == null ? new ItemStack[4] : items);
	}

	public ItemStack getHelmet() {
		return armor.getItem(3);
	}

	public ItemStack getChestplate() {
		return armor.getItem(2);
	}

	public ItemStack getLeggings() {
		return armor.getItem(1);
	}

	public ItemStack getBoots() {
		return armor.getItem(0);
	}

	public void setHelmet(ItemStack helmet) {
		armor.setItem(3, helmet);
	}

	public void setChestplate(ItemStack chestplate) {
		armor.setItem(2, chestplate);
	}

	public void setLeggings(ItemStack leggings) {
		armor.setItem(1, leggings);
	}

	public void setBoots(ItemStack boots) {
		armor.setItem(0, boots);
	}

	/** Never null, as on the server: an empty hand holds air. */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void setItemInHand(ItemStack stack) {
		setItem(heldItemSlot, stack);
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		heldItemSlot = slot;
	}
}

/*
 * Mutable holder pairing an inventory item with the slot index it belongs in; until the setters
 * run, the item is null and the slot is 0.
 */
package tallanor.hcf.core.utils;

import org.bukkit.inventory.ItemStack;

public class StaffModeItem {

	private ItemStack item;
	private int slot;

	public ItemStack getItem() {
		return this.item;
	}

	public void setItem(ItemStack itemStack) {
		this.item = itemStack;
	}

	public int getSlot() {
		return this.slot;
	}

	public void setSlot(int slotIndex) {
		this.slot = slotIndex;
	}

}

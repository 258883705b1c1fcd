// Stand-in for the host server's Bukkit event API: a player clicks a slot (or outside) of an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
	private final SlotType area;
	private final int viewSlot;
	private final InventoryAction does;

	// The click kind is not kept: no caller asks for it.
	public InventoryClickEvent(InventoryView view, SlotType type, int rawSlot, ClickType click, InventoryAction action) {
		super(view);
		area = type;
		viewSlot = rawSlot;
		does = action;
	}

	public SlotType getSlotType() {
		return area;
	}

	// Raw slot: counted over the whole view, top inventory first.
	public int getRawSlot() {
		return viewSlot;
	}

	// A click outside the window has no slot and so no item.
	public ItemStack getCurrentItem() {
		return area == SlotType.OUTSIDE ? null : getView().getItem(viewSlot);
	}

	public InventoryAction getAction() {
		return does;
	}
}

// Stand-in for the host server's Bukkit event API: the kinds of inventory (with the size and window title a new one gets), and the kinds of slot in a view.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27, "Chest"),
	ENDER_CHEST(27, "Ender Chest"),
	HOPPER(5, "Item Hopper"),
	CRAFTING(5, "Crafting"),
	PLAYER(36, "Player");

	private final int slots;
	private final String caption;

	InventoryType(int slots, String caption) {
		this.slots = slots;
		this.caption = caption;
	}

	public int getDefaultSize() {
		return slots;
	}

	public String getDefaultTitle() {
		return caption;
	}

	public enum SlotType {
		CONTAINER,
		OUTSIDE
	}
}

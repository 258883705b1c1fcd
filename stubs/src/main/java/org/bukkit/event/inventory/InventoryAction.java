// Stand-in for the host server's Bukkit event API: what an inventory click does to the items.
package org.bukkit.event.inventory;

public enum InventoryAction {
	PICKUP_ALL,
	SWAP_WITH_CURSOR,
	HOTBAR_SWAP
}

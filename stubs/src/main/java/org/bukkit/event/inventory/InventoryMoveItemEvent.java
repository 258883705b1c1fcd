// Stand-in for the host server's Bukkit event API: a hopper or similar block is about to move an item between two inventories.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryMoveItemEvent extends Event implements Cancellable {
	private final Inventory from;
	private final Inventory into;
	private boolean stopped;

	// Callers ask only for the two inventories; the item and which side started the move are not kept.
	public InventoryMoveItemEvent(Inventory source, ItemStack item, Inventory destination, boolean sourceStarted) {
		from = source;
		into = destination;
	}

	public Inventory getSource() {
		return from;
	}

	public Inventory getDestination() {
		return into;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

// Stand-in for the host server's Bukkit event API: common part of events about an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryEvent extends Event {
	private final InventoryView shown;

	public InventoryEvent(InventoryView view) {
		shown = view;
	}

	public InventoryView getView() {
		return shown;
	}

	// The inventory of interest is the upper one of the view.
	public Inventory getInventory() {
		return shown.getTopInventory();
	}
}

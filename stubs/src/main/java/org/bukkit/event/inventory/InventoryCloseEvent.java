// Stand-in for the host server's Bukkit event API: a player has closed an inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent {

	public InventoryCloseEvent(InventoryView view) {
		super(view);
	}

	public final HumanEntity getPlayer() {
		return getView().getPlayer();
	}
}

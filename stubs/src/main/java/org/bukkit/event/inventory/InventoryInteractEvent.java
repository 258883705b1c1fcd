// Stand-in for the host server's Bukkit event API: a player acts inside an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
	private boolean stopped;

	public InventoryInteractEvent(InventoryView view) {
		super(view);
	}

	public HumanEntity getWhoClicked() {
		return getView().getPlayer();
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

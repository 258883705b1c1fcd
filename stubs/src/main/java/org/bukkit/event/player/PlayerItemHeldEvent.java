// Stand-in for the host server's Bukkit event API: a player selects another hotbar slot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable {
	private final int chosen;
	private boolean stopped;

	// No caller asks for the slot held before, so it is not kept.
	public PlayerItemHeldEvent(Player player, int previousSlot, int newSlot) {
		super(player);
		chosen = newSlot;
	}

	public int getNewSlot() {
		return chosen;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

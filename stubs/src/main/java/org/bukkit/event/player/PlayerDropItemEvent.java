// Stand-in for the host server's Bukkit event API: a player is about to throw an item out.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	private boolean stopped;

	// No caller asks for the dropped item, so it is not kept.
	public PlayerDropItemEvent(Player player, Item dropped) {
		super(player);
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

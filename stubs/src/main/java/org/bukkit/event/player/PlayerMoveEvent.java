// Stand-in for the host server's Bukkit event API: a player is about to move between two locations.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
	private final Location start;
	private final Location end;
	private boolean stopped;

	public PlayerMoveEvent(Player player, Location from, Location to) {
		super(player);
		start = from;
		end = to;
	}

	public Location getFrom() {
		return start;
	}

	public Location getTo() {
		return end;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

// Stand-in for the host server's Bukkit event API: a player typed a "/" line, before it is run as a command.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
	private final String line;
	private boolean stopped;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		line = message;
	}

	public String getMessage() {
		return line;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

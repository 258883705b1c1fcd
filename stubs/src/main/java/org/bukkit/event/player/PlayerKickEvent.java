// Stand-in for the host server's Bukkit event API: a player is about to be kicked off the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerKickEvent extends PlayerEvent implements Cancellable {
	private final String why;
	private final String farewell;
	private boolean stopped;

	public PlayerKickEvent(Player player, String reason, String leaveMessage) {
		super(player);
		why = reason;
		farewell = leaveMessage;
	}

	public String getReason() {
		return why;
	}

	public String getLeaveMessage() {
		return farewell;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

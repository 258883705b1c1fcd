// Stand-in for the host server's Bukkit event API: a player is about to be teleported, and why.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent {
	private final TeleportCause why;

	public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause) {
		super(player, from, to);
		why = cause;
	}

	public TeleportCause getCause() {
		return why;
	}

	public enum TeleportCause {
		PLUGIN,
		END_PORTAL
	}
}

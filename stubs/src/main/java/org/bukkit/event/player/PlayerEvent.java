// Stand-in for the host server's Bukkit event API: common part of events about one player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
	private final Player subject;

	public PlayerEvent(Player player) {
		subject = player;
	}

	public final Player getPlayer() {
		return subject;
	}
}

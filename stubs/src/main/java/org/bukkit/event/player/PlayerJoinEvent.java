// Stand-in for the host server's Bukkit event API: a player has joined; a non-null join message is broadcast afterwards.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	private String greeting;

	public PlayerJoinEvent(Player player, String joinMessage) {
		super(player);
		greeting = joinMessage;
	}

	public String getJoinMessage() {
		return greeting;
	}

	public void setJoinMessage(String joinMessage) {
		greeting = joinMessage;
	}
}

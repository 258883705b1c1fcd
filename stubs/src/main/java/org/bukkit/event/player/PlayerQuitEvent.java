// Stand-in for the host server's Bukkit event API: a player has left; a non-null quit message is broadcast afterwards.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	private String farewell;

	public PlayerQuitEvent(Player player, String quitMessage) {
		super(player);
		farewell = quitMessage;
	}

	public String getQuitMessage() {
		return farewell;
	}

	public void setQuitMessage(String quitMessage) {
		farewell = quitMessage;
	}
}

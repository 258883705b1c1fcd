// Small working replacement for the Factions plug-in: a pending /f stuck request with its end time.
package com.massivecraft.factions.zcore;

import org.bukkit.entity.Player;

public class StuckRequest {

	private final Player player;
	private final long end;

	public StuckRequest(Player player, long millis) {
		this.player = player;
		this.end = System.currentTimeMillis() + millis;
	}

	public Player getPlayer() {
		return player;
	}

	public long getRemainingTime() {
		return Math.max(end - System.currentTimeMillis(), 0L);
	}
}

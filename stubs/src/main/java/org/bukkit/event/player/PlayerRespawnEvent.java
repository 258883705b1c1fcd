// Stand-in for the host server's Bukkit event API: a dead player comes back; handlers may pick the place.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	private Location spot;

	// No caller asks whether it is a bed spawn, so that is not kept.
	public PlayerRespawnEvent(Player player, Location respawnLocation, boolean bed) {
		super(player);
		spot = respawnLocation;
	}

	public Location getRespawnLocation() {
		return spot;
	}

	public void setRespawnLocation(Location location) {
		spot = location;
	}
}

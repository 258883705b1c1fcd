// Stand-in for the host server's Bukkit API: a player's game mode.
package org.bukkit;

public enum GameMode {
	CREATIVE, SURVIVAL
}

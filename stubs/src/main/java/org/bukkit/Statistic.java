// Stand-in for the host server's Bukkit API: the player statistics of 1.7.10.
package org.bukkit;

public enum Statistic {
	DEATHS, MOB_KILLS, PLAYER_KILLS, MINE_BLOCK
}

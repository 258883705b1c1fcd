// Stand-in for the host server's Bukkit API: hands out the main scoreboard and new ones.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
	Scoreboard getMainScoreboard();

	Scoreboard getNewScoreboard();
}

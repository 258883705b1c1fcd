// Stand-in for the host server's Bukkit API: one main scoreboard and any number of new ones.
package org.bukkit.standin;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class StandinScoreboardManager implements ScoreboardManager {
	private final StandinScoreboard main = new StandinScoreboard();

	public Scoreboard getMainScoreboard() {
		return main;
	}

	public Scoreboard getNewScoreboard() {
		return new StandinScoreboard();
	}
}

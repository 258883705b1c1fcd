// Stand-in for the host server's Bukkit API: an objective (a named column of scores).
package org.bukkit.scoreboard;

public interface Objective {
	String getName();

	String getDisplayName();

	void setDisplayName(String displayName);

	Scoreboard getScoreboard();

	void setDisplaySlot(DisplaySlot slot);

	Score getScore(String entry);
}

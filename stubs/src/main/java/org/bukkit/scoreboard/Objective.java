// Stand-in for the host server's Bukkit API: an objective (a named column of scores).
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Objective {
	String getName();

	String getDisplayName();

	void setDisplayName(String displayName);

	String getCriteria();

	boolean isModifiable();

	Scoreboard getScoreboard();

	void unregister();

	void setDisplaySlot(DisplaySlot slot);

	DisplaySlot getDisplaySlot();

	Score getScore(OfflinePlayer player);

	Score getScore(String entry);
}

// Stand-in for the host server's Bukkit API: a scoreboard (objectives, display slots, teams).
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria);

	Objective getObjective(DisplaySlot slot);

	void resetScores(String entry);

	Team getEntryTeam(String entry);

	Team getTeam(String teamName);

	Team registerNewTeam(String name);

	Set<String> getEntries();
}

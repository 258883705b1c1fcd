// Stand-in for the host server's Bukkit API: a scoreboard (objectives, display slots, teams).
package org.bukkit.scoreboard;

import java.util.Set;

import org.bukkit.OfflinePlayer;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria);

	Objective getObjective(String name);

	Objective getObjective(DisplaySlot slot);

	Set<Objective> getObjectivesByCriteria(String criteria);

	Set<Objective> getObjectives();

	Set<Score> getScores(OfflinePlayer player);

	Set<Score> getScores(String entry);

	void resetScores(OfflinePlayer player);

	void resetScores(String entry);

	Team getPlayerTeam(OfflinePlayer player);

	Team getEntryTeam(String entry);

	Team getTeam(String teamName);

	Set<Team> getTeams();

	Team registerNewTeam(String name);

	Set<OfflinePlayer> getPlayers();

	Set<String> getEntries();

	void clearSlot(DisplaySlot slot);
}

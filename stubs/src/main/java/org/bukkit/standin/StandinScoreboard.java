// Stand-in for the host server's Bukkit API: a scoreboard with objectives, display slots and teams in maps.
package org.bukkit.standin;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class StandinScoreboard implements Scoreboard {
	final Map<String, StandinObjective> objectives = new LinkedHashMap<String, StandinObjective>();
	final Map<DisplaySlot, StandinObjective> slots = new EnumMap<DisplaySlot, StandinObjective>(DisplaySlot.class);
	final Map<String, StandinTeam> teams = new LinkedHashMap<String, StandinTeam>();

	/**
	 * Bukkit rejects null arguments and names over 16 characters with IllegalArgumentException;
	 * this stub, here and in registerNewTeam, refuses only a name already in use.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		StandinObjective objective = new StandinObjective(this, name, criteria);
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		return slots.get(slot);
	}

	public void resetScores(String entry) {
		for (StandinObjective objective : objectives.values()) objective.scores.remove(entry);
	}

	public Team getEntryTeam(String entry) {
		for (StandinTeam team : teams.values()) {
			if (team.hasEntry(entry)) return team;
		}
		return null;
	}

	public Team getTeam(String teamName) {
		return teams.get(teamName);
	}

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		StandinTeam team = new StandinTeam(this, name);
		teams.put(name, team);
		return team;
	}

	/** Every entry holding a score in some objective. */
	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<String>();
		for (StandinObjective objective : objectives.values()) entries.addAll(objective.scores.keySet());
		return entries;
	}
}

// Stand-in for the host server's Bukkit API: a team on a scoreboard (an entry belongs to at most one team per board).
package org.bukkit.standin;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class StandinTeam implements Team {
	private final StandinScoreboard board;
	private final String name;
	private String prefix = "";
	private String suffix = "";
	private final Set<String> entries = new LinkedHashSet<String>();

	StandinTeam(StandinScoreboard board, String name) {
		this.board = board;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public Set<String> getEntries() {
		return new LinkedHashSet<String>(entries);
	}

	public Scoreboard getScoreboard() {
		return board;
	}

	/** Moves the entry here from any other team on the same board. */
	public void addEntry(String entry) {
		for (StandinTeam team : board.teams.values()) team.entries.remove(entry);
		entries.add(entry);
	}

	public boolean removeEntry(String entry) {
		return entries.remove(entry);
	}

	public boolean hasEntry(String entry) {
		return entries.contains(entry);
	}
}

// Stand-in for the host server's Bukkit API: an objective holding a score per entry.
package org.bukkit.standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class StandinObjective implements Objective {
	private final StandinScoreboard board;
	private final String name;
	private final String criteria;
	private String displayName;
	final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

	StandinObjective(StandinScoreboard board, String name, String criteria) {
		this.board = board;
		this.name = name;
		this.criteria = criteria;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Scoreboard getScoreboard() {
		return board;
	}

	/** A slot shows one objective; null takes this one off its slot. */
	public void setDisplaySlot(DisplaySlot slot) {
		board.slots.values().remove(this);
		if (slot != null) board.slots.put(slot, this);
	}

	public Score getScore(String entry) {
		return new StandinScore(this, entry);
	}
}

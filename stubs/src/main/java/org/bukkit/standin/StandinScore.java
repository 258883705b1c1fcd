// Stand-in for the host server's Bukkit API: a handle on one entry's score in an objective.
package org.bukkit.standin;

import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class StandinScore implements Score {
	private final StandinObjective objective;
	private final String entry;

	StandinScore(StandinObjective objective, String entry) {
		this.objective = objective;
		this.entry = entry;
	}

	public String getEntry() {
		return entry;
	}

	/**
	 * Bukkit throws IllegalStateException once the objective is unregistered; this stub reads the
	 * map with no such check.
	 */
	public int getScore() {
		Integer score = objective.scores.get(entry);
		return score == null ? 0 : score;
	}

	public void setScore(int score) {
		objective.scores.put(entry, score);
	}

	public boolean isScoreSet() {
		return objective.scores.containsKey(entry);
	}

	public Scoreboard getScoreboard() {
		return objective.getScoreboard();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof StandinScore && ((StandinScore) obj).objective == objective && ((StandinScore) obj).entry.equals(entry);
	}

	@Override
	public int hashCode() {
		return objective.hashCode() * 31 + entry.hashCode();
	}
}

package com.brirotor.util;

import org.bukkit.entity.Player;

/**
 * Experience points of a player, from the level and the progress bar (1.7 level costs).
 */
public class ExperienceManager {

	private final Player player;

	public ExperienceManager(Player player) {
		this.player = player;
	}

	/**
	 * Total points: the cost of every level reached plus the points of the current bar.
	 */
	public int getCurrentExp() {
		int level = this.player.getLevel();
		return getExpAtLevel(level) + Math.round(this.player.getExp() * getExpToLevelUp(level));
	}

	private static int getExpToLevelUp(int level) {
		if (level >= 30) {
			return 7 * level - 148;
		}
		if (level >= 15) {
			return 3 * level - 28;
		}
		return 17;
	}

	private static int getExpAtLevel(int level) {
		int total = 0;
		for (int i = 0; i < level; i++) {
			total += getExpToLevelUp(i);
		}
		return total;
	}
}

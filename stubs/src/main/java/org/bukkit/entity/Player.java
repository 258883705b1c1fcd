// Stand-in for the host server's Bukkit API: an online player.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	String getDisplayName();

	void setDisplayName(String name);

	void chat(String msg);

	boolean performCommand(String command);

	boolean isSneaking();

	void setSneaking(boolean sneak);

	boolean isSprinting();

	void setSprinting(boolean sprinting);

	void updateInventory();

	void incrementStatistic(Statistic statistic);

	void incrementStatistic(Statistic statistic, int amount);

	void incrementStatistic(Statistic statistic, Material material, int amount);

	int getStatistic(Statistic statistic);

	int getStatistic(Statistic statistic, Material material);

	void kickPlayer(String message);

	float getExp();

	void setExp(float exp);

	int getLevel();

	void setLevel(int level);

	void giveExp(int amount);

	int getFoodLevel();

	void setFoodLevel(int value);

	void setSaturation(float value);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);
}

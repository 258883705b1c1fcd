/*
 * Hands out one day's reward. It sends header messages, then runs each command listed under
 * "<day>.commands" in advent-reward.yml as the console, with {player} replaced by the player's
 * name. A closing message follows. A day with no list still gets all three messages but runs no
 * commands.
 */
package tallanor.hcf.core.advent;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.ConfigurationFile;

public class GiveRewards {

	/**
	 * Loaded once when the class is first used; later edits to the file are not re-read here.
	 */
	private static ConfigurationFile Config = new ConfigurationFile("advent-reward.yml", MainHCF.getInstance());

	public static void giveRewardForPlayer(Player player, int day, MainHCF plugin) {
		player.sendMessage(ChatColor.translateAlternateColorCodes('&',
				Messages.nameOfPlugin + " " + Messages.rewardsFromDay.replace("{window}", String.valueOf(day))));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.rewardsText));
		// Commands run in list order; a missing path gives an empty list, so nothing is
		// dispatched.
		for (String line : Config.getConfig().getStringList(String.valueOf(day) + ".commands")) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.replace("{player}", player.getName()));
		}
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.nameOfPlugin + " " + Messages.rewardsAdded));
	}
}

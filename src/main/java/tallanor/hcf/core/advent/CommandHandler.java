/*
 * Runs the gift command, which console senders cannot use. When enableAdvent is false it only
 * reports that the feature is disabled, with a config.yml hint for operators. Otherwise it makes
 * sure the player has a stats record and opens the calendar. It returns true on every path, so
 * Bukkit never prints the command's usage text.
 */
package tallanor.hcf.core.advent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;

public class CommandHandler implements CommandExecutor {

	MainHCF plugin;
	public static List<String> InvalidWorlds = new ArrayList<String>();

	public CommandHandler(MainHCF mainHCF) {
		plugin = mainHCF;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("gift")) {
			// The console gets no reply at all.
			if ((sender instanceof ConsoleCommandSender)) {
				return true;
			}

			if (!plugin.getConfig().getBoolean("enableAdvent")) {
				if (sender.isOp()) {
					sender.sendMessage("§cAdvent is disabled! Check config.yml!");
					return true;
				} else {
					sender.sendMessage("§cAdvent is disabled!");
					return true;
				}
			}

			if ((sender instanceof Player)) {
				Player player = (Player) sender;
				// The record must exist before the calendar opens, since window lore reads
				// LastOpenedWindow and SumOfOpenedWindows.
				if (!FileStorage.existPlayer(player)) {
					FileStorage.createStatsForPlayer(player);
				}
				GUI.openCalendar(player, this.plugin, false);
			}
		}

		return true;
	}
}

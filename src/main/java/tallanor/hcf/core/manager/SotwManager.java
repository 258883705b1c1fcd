/*
 * Tracks a start-of-the-world period as a single end timestamp held in memory. isSOTW and the
 * remaining-time getter compare that timestamp with the current clock, so nothing has to run when
 * the period ends. The command handler sets or clears the timestamp and broadcasts the change to
 * everyone.
 */
package tallanor.hcf.core.manager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

/**
 * Start of the world: "/sotw start <minutes>" runs it until the given time has passed, "/sotw
 * stop" ends it early. Only held in memory.
 */
public class SotwManager extends Manager implements CommandExecutor {
	private long sotwEnd;

	public SotwManager(MainHCF plugin) {
		super(plugin);
	}

	public boolean isSOTW() {
		// The field starts at 0, so the period is inactive until a start command runs.
		return System.currentTimeMillis() < this.sotwEnd;
	}

	public long getSotwMillisecondsLeft() {
		// Clamped at 0 so callers never see negative time once the end has passed.
		return Math.max(this.sotwEnd - System.currentTimeMillis(), 0L);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!sender.hasPermission("rxs.command.admin")) {
			sender.sendMessage(Utils.getLocalized(null, "NO_PERMISSION"));
			return true;
		}
		// The one-to-six digit limit keeps the product small: 999999 minutes times 60000 is about
		// 6e10 ms, far inside a long. Starting with 0 minutes sets the end to now, so the period
		// is never active.
		if (args.length == 2 && args[0].equalsIgnoreCase("start") && args[1].matches("\\d{1,6}")) {
			this.sotwEnd = System.currentTimeMillis() + Long.parseLong(args[1]) * 60000L;
			Bukkit.broadcastMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "SOTW" + ChatColor.YELLOW + " has started for "
					+ ChatColor.RED + args[1] + " minutes" + ChatColor.YELLOW + ".");
		} else if (args.length == 1 && args[0].equalsIgnoreCase("stop")) {
			if (!this.isSOTW()) {
				sender.sendMessage(ChatColor.RED + "SOTW is not active.");
				return true;
			}
			// Resetting to 0 makes isSOTW false at once and the remaining time 0.
			this.sotwEnd = 0L;
			Bukkit.broadcastMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "SOTW" + ChatColor.YELLOW + " has been stopped.");
		} else {
			sender.sendMessage(ChatColor.RED + "/sotw start <minutes>" + ChatColor.GRAY + " | " + ChatColor.RED + "/sotw stop");
		}
		return true;
	}
}

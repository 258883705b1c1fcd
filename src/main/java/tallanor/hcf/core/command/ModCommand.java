/*
 * /mod for players only. The console gets a plain refusal, a player without rxs.staff gets the
 * NO_PERMISSION message, and every other caller is handed to ModManager.StaffMode.
 */
package tallanor.hcf.core.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

/**
 * Toggles staff mode for the staff member who runs it.
 */
public class ModCommand implements CommandExecutor {

	private MainHCF plugin;

	public ModCommand(MainHCF plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only Players !");
			return true;
		}
		if (!sender.hasPermission("rxs.staff")) {
			sender.sendMessage(Utils.getLocalized(null, "NO_PERMISSION"));
			return true;
		}
		// The cast is valid because non-players have already returned.
		plugin.getModManager().StaffMode((Player) sender);
		return true;
	}
}

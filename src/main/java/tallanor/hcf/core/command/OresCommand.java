/*
 * /ores for players. With no argument the sender is the target; otherwise the first argument is
 * looked up among online players. The menu is built by OresManager from the target's data but
 * opened for the sender.
 */
package tallanor.hcf.core.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.manager.OresManager;
import tallanor.hcf.core.utils.Utils;

/**
 * Opens the ores menu with the statistics of the sender or of the named online player.
 */
public class OresCommand implements CommandExecutor {

	private MainHCF plugin;

	public OresCommand(MainHCF plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only Players !");
			return true;
		}
		// When args is empty the target is the sender and can't be null, so args[0] on the next
		// lines is read only when an argument was given.
		Player target = args.length == 0 ? (Player) sender : plugin.getServer().getPlayer(args[0]);
		if (target == null) {
			sender.sendMessage(Utils.colors("&cPlayer &a" + args[0] + " &cis not online."));
			return true;
		}
		((Player) sender).openInventory(plugin.getManager(OresManager.class).createOresInventory(target));
		return true;
	}
}

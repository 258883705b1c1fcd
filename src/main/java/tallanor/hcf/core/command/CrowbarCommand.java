/*
 * Gives a new crowbar item from the crowbar manager to admins who run the command with no
 * arguments.
 */
package tallanor.hcf.core.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

public class CrowbarCommand
implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender.hasPermission("rxs.command.crowbar.admin")) {
			// With arguments, or from the console, an admin gets nothing and no message, because
			// the method still returns true.
			if (args.length == 0 && sender instanceof Player) {
				Player player = (Player) sender;
				player.getInventory()
						.addItem(MainHCF.getInstance().getCrowbarManager().getNewCrowbar());
			}
		} else {
			sender.sendMessage(Utils.getLocalized(null, "NO_PERMISSION"));
		}
		return true;
	}
}

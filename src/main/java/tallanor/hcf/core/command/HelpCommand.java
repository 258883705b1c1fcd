/*
 * Prints each entry of the "Help" list from the plugin's messages config to the sender, turning &
 * colour codes into section-sign codes.
 */
package tallanor.hcf.core.command;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tallanor.hcf.core.MainHCF;

public class HelpCommand implements CommandExecutor {

	private MainHCF plugin;

	public HelpCommand(MainHCF plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){	

		if (cmd.getName().equalsIgnoreCase("help")) {
			List<?> lines = plugin.getMessages().getConfig().getList("Help");
			
			// Each entry is cast to String, so the list must hold only text.
			for (Object line : lines.toArray()) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (String) line));
			}
			return true;
		}
		return false;
	}

}

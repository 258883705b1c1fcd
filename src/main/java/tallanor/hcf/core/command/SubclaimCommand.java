/*
 * Sends any sender, player or console, the configured Subclaim help lines with & colour codes
 * translated. Arguments are ignored and no permission is checked.
 */
package tallanor.hcf.core.command;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tallanor.hcf.core.MainHCF;

public class SubclaimCommand implements CommandExecutor {

	private MainHCF plugin;

	public SubclaimCommand(MainHCF plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Each list entry is cast to String before colour translation.
		final List<?> lines = plugin.getMessages().getConfig().getList("Subclaim");
		for (final Object line : lines.toArray()) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (String) line));
		}

		return true;
	}

}

/*
 * Lets an admin save their current location as the world spawn, end spawn or end exit point in the
 * plugin's main config. Each location is turned into a string by Utils.stringifyLocation and
 * written under World-Spawn. The config is then saved at once.
 */
package tallanor.hcf.core.command;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

public class SetSpawnCommand implements CommandExecutor {

	/**
	 * Incremented on each call without arguments; it is held per executor instance, not per
	 * player.
	 */
	int count = 0;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {

		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;

		if(!p.hasPermission("rxs.command.set.admin")) {
			sender.sendMessage(Utils.getLocalized(null, "NO_PERMISSION"));
			return true;
		}

		if(args.length == 0) {
			count ++;
			// The usage text is a list in the messages config. Each entry is cast to String and
			// has its & colour codes translated.
			final List<?> lines = MainHCF.getInstance().getMessages().getConfig().getList("Setspawn-Usage");
			for (final Object line : lines.toArray()) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (String)line));
			}
			// Returning false also makes Bukkit print the command's registered usage after the
			// configured lines.
			return false;
		}

		if(args[0].equalsIgnoreCase("endexit")) {
			MainHCF.getInstance().getConfig().set("World-Spawn.end-exit", Utils.stringifyLocation(p.getLocation()));
			MainHCF.getInstance().saveConfig();
			sender.sendMessage(Utils.getLocalized(null, "SET-SPAWN-COMMAND.END_EXIT"));
		} else if(args[0].equalsIgnoreCase("endspawn")) {
			MainHCF.getInstance().getConfig().set("World-Spawn.end-spawn", Utils.stringifyLocation(p.getLocation()));
			MainHCF.getInstance().saveConfig();
			sender.sendMessage(Utils.getLocalized(null, "SET-SPAWN-COMMAND.END_SPAWN"));
		} else if(args[0].equalsIgnoreCase("spawn")) {
			MainHCF.getInstance().getConfig().set("World-Spawn.world-spawn", Utils.stringifyLocation(p.getLocation()));
			MainHCF.getInstance().saveConfig();
			sender.sendMessage(Utils.getLocalized(null, "SET-SPAWN-COMMAND.SPAWN"));
		}

		// An unknown first argument changes nothing and sends no reply.
		return true;

	}

}

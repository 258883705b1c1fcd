// Small working replacement for the WorldBorder plug-in: the border radius per world in its config (worlds.<world>.radiusX), set by the /wb set command.
package com.wimbli.WorldBorder;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldBorder extends JavaPlugin implements CommandExecutor {

	@Override
	public void onEnable() {
		getCommand("wb").setExecutor(this);
	}

	/** wb <world> set <radius> <x> <z>, or wb set <radius> <x> <z> for the sender's world; only the radius is kept. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		int at = args.length == 4 && sender instanceof Player ? 0 : 1;
		if (args.length != 4 + at || !args[at].equalsIgnoreCase("set")) return false;
		String world = at == 1 ? args[0] : ((Player) sender).getWorld().getName();
		getConfig().set("worlds." + world + ".radiusX", Integer.parseInt(args[at + 1]));
		saveConfig();
		sender.sendMessage("§aBorder of " + world + " set: radius " + args[at + 1] + " around " + args[at + 2] + ", " + args[at + 3] + ".");
		return true;
	}
}

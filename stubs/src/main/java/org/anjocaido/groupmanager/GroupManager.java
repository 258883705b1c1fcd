// Small working replacement for the GroupManager permissions plug-in: only its manuadd command, the player's group kept in its config (users.<player>).
package org.anjocaido.groupmanager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class GroupManager extends JavaPlugin implements CommandExecutor {

	@Override
	public void onEnable() {
		getCommand("manuadd").setExecutor(this);
	}

	/** manuadd <player> <group>: puts the player in the group. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length != 2) return false;
		getConfig().set("users." + args[0], args[1]);
		saveConfig();
		sender.sendMessage("§eMoved the player " + args[0] + " to the group " + args[1] + ".");
		return true;
	}
}

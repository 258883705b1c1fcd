// Small working replacement for the KoTH plug-in: the plug-in and its /koth start|stop command.
package subside.plugins.koth;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import subside.plugins.koth.adapter.KothHandler;

public class KothPlugin extends JavaPlugin implements CommandExecutor {

	@Override
	public void onEnable() {
		KothHandler.reset();
		getCommand("koth").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 3 && args[0].equalsIgnoreCase("start")) {
			Location middle = sender instanceof Player ? ((Player) sender).getLocation() : Bukkit.getWorld("world").getSpawnLocation();
			KothHandler.getInstance().startKoth(args[1], middle, Integer.parseInt(args[2]));
			Bukkit.broadcastMessage("§6KoTH " + args[1] + " has started.");
			return true;
		}
		if (args.length == 2 && args[0].equalsIgnoreCase("stop")) {
			if (KothHandler.getInstance().stopKoth(args[1])) {
				Bukkit.broadcastMessage("§6KoTH " + args[1] + " has been stopped.");
			} else {
				sender.sendMessage("§cNo KoTH " + args[1] + " is running.");
			}
			return true;
		}
		return false;
	}
}

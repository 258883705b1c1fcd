// Small working replacement for the WorldBorder plug-in: square borders per world in its config (worlds.<world>.radiusX/radiusZ/x/z), the /wb set command, and no moving past a border.
package com.wimbli.WorldBorder;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldBorder extends JavaPlugin implements CommandExecutor, Listener {

	@Override
	public void onEnable() {
		getCommand("wb").setExecutor(this);
		getServer().getPluginManager().registerEvents(this, this);
	}

	/** Setup call: sets and saves the border of a world. */
	public void setBorder(String world, int radius, int x, int z) {
		String path = "worlds." + world + ".";
		getConfig().set(path + "radiusX", radius);
		getConfig().set(path + "radiusZ", radius);
		getConfig().set(path + "x", x);
		getConfig().set(path + "z", z);
		saveConfig();
	}

	/** Inside, or in a world without a border. */
	public boolean isInside(Location location) {
		ConfigurationSection border = getConfig().getConfigurationSection("worlds." + location.getWorld().getName());
		return border == null || (Math.abs(location.getX() - border.getInt("x")) <= border.getInt("radiusX")
				&& Math.abs(location.getZ() - border.getInt("z")) <= border.getInt("radiusZ"));
	}

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		if (!isInside(event.getTo()) && isInside(event.getFrom())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage("§cYou have reached the edge of this world.");
		}
	}

	/** wb <world> set <radius> <x> <z>, or wb set <radius> <x> <z> for the sender's world. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		int at = args.length == 4 && sender instanceof Player ? 0 : 1;
		if (args.length != 4 + at || !args[at].equalsIgnoreCase("set")) return false;
		String world = at == 1 ? args[0] : ((Player) sender).getWorld().getName();
		setBorder(world, Integer.parseInt(args[at + 1]), Integer.parseInt(args[at + 2]), Integer.parseInt(args[at + 3]));
		sender.sendMessage("§aBorder of " + world + " set: radius " + args[at + 1] + " around " + args[at + 2] + ", " + args[at + 3] + ".");
		return true;
	}
}

// Small working replacement for the Essentials plug-in: users (vanish, god mode, mute), warps, and the warp/setwarp/mute/give commands the core dispatches.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin implements CommandExecutor, Listener {

	/**
	 * Only the s, m, h and d units are read; Essentials' own time parsing also accepts weeks,
	 * months and years.
	 */
	private static final Pattern DURATION = Pattern.compile("(\\d+)([smhd])");

	private final Map<UUID, User> users = new HashMap<UUID, User>();
	private final Map<String, Location> warps = new HashMap<String, Location>();

	@Override
	public void onEnable() {
		// Executors are registered for just these four commands, out of the many Essentials
		// provides.
		for (String name : new String[] { "warp", "setwarp", "mute", "give" }) getCommand(name).setExecutor(this);
		getServer().getPluginManager().registerEvents(this, this);
	}

	public User getUser(Player player) {
		User user = users.get(player.getUniqueId());
		if (user == null) {
			user = new User(player);
			users.put(player.getUniqueId(), user);
		}
		user.setBase(player);
		return user;
	}

	/** Setup call: stores a warp. */
	public void setWarp(String name, Location location) {
		warps.put(name.toLowerCase(), location.clone());
	}

	public Location getWarp(String name) {
		return warps.get(name.toLowerCase());
	}

	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player && getUser((Player) event.getEntity()).isGodModeEnabled()) event.setCancelled(true);
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		if (getUser(event.getPlayer()).isMuted()) {
			event.getPlayer().sendMessage("§cYou are muted.");
			event.setCancelled(true);
		}
	}

	/**
	 * No permission checks are made here, unlike Essentials, which checks each command's
	 * permission before running it.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		String name = command.getName().toLowerCase();
		if (name.equals("setwarp") && args.length == 1 && sender instanceof Player) {
			setWarp(args[0], ((Player) sender).getLocation());
			sender.sendMessage("§6Warp " + args[0] + " set.");
			return true;
		}
		if (name.equals("warp") && args.length >= 1) {
			Player target = args.length > 1 ? Bukkit.getPlayerExact(args[1]) : sender instanceof Player ? (Player) sender : null;
			Location warp = getWarp(args[0]);
			if (target == null || warp == null) {
				sender.sendMessage("§cNo such player or warp.");
			} else {
				target.teleport(warp);
				target.sendMessage("§6Warping to " + args[0] + ".");
			}
			return true;
		}
		if (name.equals("mute") && args.length >= 1) {
			boolean silent = args[0].equals("-s");
			int at = silent ? 1 : 0;
			Player target = args.length > at ? Bukkit.getPlayerExact(args[at]) : null;
			if (target == null) {
				sender.sendMessage("§cPlayer not found.");
				return true;
			}
			long millis = 0;
			Matcher matcher = DURATION.matcher(args.length > at + 1 ? args[at + 1].toLowerCase() : "");
			while (matcher.find()) {
				millis += Long.parseLong(matcher.group(1)) * ("s".equals(matcher.group(2)) ? 1000L : "m".equals(matcher.group(2)) ? 60000L : "h".equals(matcher.group(2)) ? 3600000L : 86400000L);
			}
			User user = getUser(target);
			// A duration mutes for that long; without one the mute is toggled (on: for good).
			user.setMuteTimeout(millis > 0 ? System.currentTimeMillis() + millis : user.isMuted() ? 0 : Long.MAX_VALUE);
			target.sendMessage(user.isMuted() ? "§6You have been muted." : "§6You have been unmuted.");
			if (!silent) Bukkit.broadcastMessage("§6" + target.getName() + (user.isMuted() ? " has been muted." : " has been unmuted."));
			return true;
		}
		if (name.equals("give") && args.length >= 2) {
			Player target = Bukkit.getPlayerExact(args[0]);
			// Only numeric item ids are looked up here; Essentials also resolves item names
			// through its item database.
			Material material = Material.getMaterial(Integer.parseInt(args[1]));
			if (target == null || material == null) {
				sender.sendMessage("§cNo such player or item.");
			} else {
				target.getInventory().addItem(new ItemStack(material, args.length > 2 ? Integer.parseInt(args[2]) : 1));
			}
			return true;
		}
		return false;
	}
}

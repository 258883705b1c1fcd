// Small working replacement for the Factions plug-in: the plug-in (config, stuck requests, the /f command, DTR loss on death).
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import com.massivecraft.factions.event.DTRChangeEvent;
import com.massivecraft.factions.struct.Relation;
import com.massivecraft.factions.struct.Role;
import com.massivecraft.factions.zcore.StuckRequest;

/**
 * Runs the plug-in. onEnable calls reset on Factions, Board and FPlayers, and writes
 * hcf.dtr.kick-penalty as 1 if it is absent. /f handles only these: config, create, join, stuck,
 * op claims of safezone or warzone, leave, claim, ally, neutral, enemy, sethome, rename and
 * disband. A member's death lowers their faction's DTR by Conf.dtrDeathLoss unless a listener
 * cancels DTRChangeEvent. A stuck request waits Conf.stuckSeconds, then moves the player east in
 * 16-block steps until the spot is wilderness. A newer request for the same player makes the older
 * one's task do nothing.
 */
public class P extends JavaPlugin implements CommandExecutor, Listener {

	public static P p;

	private final Map<UUID, StuckRequest> stuckRequests = new HashMap<UUID, StuckRequest>();

	@Override
	public void onEnable() {
		p = this;
		Factions.reset();
		Board.reset();
		FPlayers.reset();
		if (!getConfig().contains("hcf.dtr.kick-penalty")) {
			getConfig().set("hcf.dtr.kick-penalty", 1);
			saveConfig();
		}
		getCommand("f").setExecutor(this);
		getServer().getPluginManager().registerEvents(this, this);
	}

	public Map<UUID, StuckRequest> getStuckRequestMap() {
		return stuckRequests;
	}

	/** Setup call: after Conf.stuckSeconds the player is moved east to the first wilderness chunk. */
	public void requestStuck(final Player player) {
		final StuckRequest request = new StuckRequest(player, Conf.stuckSeconds * 1000L);
		stuckRequests.put(player.getUniqueId(), request);
		new BukkitRunnable() {
			public void run() {
				if (stuckRequests.get(player.getUniqueId()) != request) return;
				stuckRequests.remove(player.getUniqueId());
				Location to = player.getLocation().clone();
				while (!Board.getInstance().getFactionAt(new FLocation(to)).isWilderness()) to.add(16, 0, 0);
				player.teleport(to);
			}
		}.runTaskLater(this, Conf.stuckSeconds * 20L);
	}

	/** A member's death costs their faction Conf.dtrDeathLoss unless the DTRChangeEvent is cancelled; the killer's faction gets a kill. */
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		Player player = event.getEntity();
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
		Faction faction = fPlayer.getFaction();
		if (fPlayer.hasFaction()) {
			DTRChangeEvent change = new DTRChangeEvent(faction, fPlayer, faction.getDTR());
			Bukkit.getPluginManager().callEvent(change);
			if (change.getMessage() != null) fPlayer.msg(change.getMessage());
			if (!change.isCancelled()) {
				faction.setDTR(faction.getDTR() - Conf.dtrDeathLoss);
				faction.setLastDeath(System.currentTimeMillis());
			}
		}
		Player killer = player.getKiller();
		if (killer != null && killer != player) {
			Faction killers = FPlayers.getInstance().getByPlayer(killer).getFaction();
			if (killers.isNormal()) killers.setKills(killers.getKills() + 1);
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 3 && args[0].equalsIgnoreCase("config")) {
			getConfig().set(args[1], args[2].equalsIgnoreCase("true") || args[2].equalsIgnoreCase("false") ? (Object) Boolean.valueOf(args[2]) : args[2]);
			saveConfig();
			sender.sendMessage("§e" + args[1] + " is now " + args[2] + ".");
			return true;
		}
		if (args.length == 0 || !(sender instanceof Player)) return false;
		Player player = (Player) sender;
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
		Faction faction = fPlayer.getFaction();
		Factions factions = Factions.getInstance();
		String sub = args[0].toLowerCase();
		Faction target = args.length > 1 ? factions.getBestTagMatch(args[1]) : null;
		if (sub.equals("create") && args.length > 1) {
			reply(player, factions.createFaction(fPlayer, args[1]) != null, "You created the faction " + args[1] + ".", "You already have a faction or that tag is taken.");
		} else if (sub.equals("join") && args.length > 1) {
			reply(player, target != null && factions.join(fPlayer, target), "You joined " + args[1] + ".", "You cannot join that faction.");
		} else if (sub.equals("stuck")) {
			requestStuck(player);
			player.sendMessage("§eYou will be moved out of this claim in " + Conf.stuckSeconds + " seconds.");
		} else if (sub.equals("claim") && args.length > 1 && player.isOp()) {
			Faction system = args[1].equalsIgnoreCase("safezone") ? factions.getSafeZone() : args[1].equalsIgnoreCase("warzone") ? factions.getWarZone() : null;
			if (system == null) return false;
			Board.getInstance().claim(system, player.getLocation());
			player.sendMessage("§eThis land is now " + system.getTag() + ".");
		} else if (!fPlayer.hasFaction()) {
			player.sendMessage("§cYou are not in a faction.");
		} else if (sub.equals("leave")) {
			reply(player, factions.leave(fPlayer), "You left your faction.", "A leader with members must disband instead.");
		} else if (!fPlayer.getRole().isAtLeast(sub.equals("rename") || sub.equals("disband") ? Role.ADMIN : Role.MODERATOR)) {
			player.sendMessage("§cYour rank is too low for that.");
		} else if (sub.equals("claim")) {
			boolean free = Board.getInstance().getFactionAt(new FLocation(player.getLocation())).isWilderness();
			if (free) Board.getInstance().claim(faction, player.getLocation());
			reply(player, free, "You claimed this land.", "This land is already claimed.");
		} else if ((sub.equals("ally") || sub.equals("neutral") || sub.equals("enemy")) && args.length > 1) {
			boolean valid = target != null && target.isNormal() && target != faction;
			if (valid) factions.setRelation(faction, target, Relation.valueOf(sub.toUpperCase()));
			reply(player, valid, "You are now " + sub + " with " + args[1] + ".", "No such faction.");
		} else if (sub.equals("sethome")) {
			boolean own = Board.getInstance().getFactionAt(new FLocation(player.getLocation())) == faction;
			if (own) faction.setHome(player.getLocation());
			reply(player, own, "Your faction home is set.", "You can only set your home in your own claim.");
		} else if (sub.equals("rename") && args.length > 1) {
			reply(player, factions.rename(fPlayer, faction, args[1]), "Your faction is now called " + args[1] + ".", "The faction was not renamed.");
		} else if (sub.equals("disband")) {
			reply(player, factions.disband(fPlayer, faction), "You disbanded your faction.", "You cannot disband this faction.");
		} else {
			return false;
		}
		return true;
	}

	private void reply(Player player, boolean success, String done, String failed) {
		player.sendMessage(success ? "§e" + done : "§c" + failed);
	}
}

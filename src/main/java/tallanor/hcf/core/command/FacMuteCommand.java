/*
 * Mutes every online member of a faction by dispatching one console "mute -s" command per player,
 * then broadcasts a framed notice naming the faction, reason and duration. The arguments are a
 * faction name matched through the Factions API, a duration passed on as typed, and an optional
 * reason that getArguments joins from the remaining words.
 */
package tallanor.hcf.core.command;

import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;

public class FacMuteCommand implements CommandExecutor{
	
	public MainHCF plugin;
	
	public FacMuteCommand(MainHCF plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("facmute")) {
			
			// With no arguments the usage lines are shown before the permission check, so anyone
			// can see them.
			if (args.length == 0) {
    			sender.sendMessage("§c/facmute §7<f name> <duration> <reason>");
    			sender.sendMessage("§c/facmute §7Test 1h ReasonTest");
			} else {
				if (!sender.hasPermission("rxs.command.facmute")) {
					sender.sendMessage("§cNo persmissions!");
					return true;
				}
				if (args.length < 2) {
					sender.sendMessage("§c/facmute §7<f name> <duration> <reason>");
					sender.sendMessage("§c/facmute §7Test 1h ReasonTest");
					return true;
				}
				// The faction is found by best tag match rather than by exact name; when nothing
				// matches the result is null, which is handled below.
				Faction faction = Factions.getInstance().getBestTagMatch(args[0]);
				String duration = args[1];
				String reason = getArguments(args);
				
				if (faction == null) {
					sender.sendMessage("§cFaction not found.");
					return true;
				}
				
				if (faction.getOnlinePlayers().isEmpty()) {
					sender.sendMessage("§cThere is no online players in that faction.");
					return true;
				}
				
				for (Player member : faction.getOnlinePlayers()) {
					
					// Only the first character is checked, so "1h" passes, while "h1" returns on
					// the first member before any mute is dispatched.
					if (!Character.isDigit(duration.charAt(0))) {
						sender.sendMessage("§c/facmute §7<f name> <duration> <reason>");
						sender.sendMessage("§c/facmute §7Test 1h ReasonTest");
						return true;
					}
					// The flag and the rest of the line go to whatever mute command the server
					// provides; the reason keeps the trailing space added by getArguments.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mute -s " + member.getName() + " " + duration + " " + reason);
				}
				
				Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&6&m--&8&m---------------&6&m-----&8&m---------------&6&m--"));
		    	Bukkit.getServer().broadcastMessage(" ");
		    	Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', " &6» &eMuted Faction&8: &6" + faction.getTag()));
		    	Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', " &6» &eReason&8: &6" + reason));
		    	Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', " &6» &eDuration&8: &6" + duration));
		    	Bukkit.getServer().broadcastMessage(" ");
		    	Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&6&m--&8&m---------------&6&m-----&8&m---------------&6&m--"));
				
			}
		}
		
		return false;
	}
	
	/**
	 * Joins args from index 2 onward, each followed by a space: {"Test","1h","spam","chat"} gives
	 * "spam chat ". With only two args it returns an empty string.
	 */
	public String getArguments(String[] args) {
		
		StringBuilder builder = new StringBuilder();
		
		for (int x = 2; x<args.length; x++)
			builder.append(args[x] + " ");
		
		return builder.toString();
	}

}

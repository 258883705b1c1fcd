/*
 * Toggles whether a player is marked as recording and announces each change to the whole server.
 * The player's UUID is kept in the public static set recToggle, which other classes can read to
 * see who is currently recording; this command only adds or removes entries. Console senders are
 * refused, and a permission check guards the toggle.
 */
package tallanor.hcf.core.command;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.utils.Utils;

public class RecCommand implements CommandExecutor {

	/**
	 * Membership means the player is currently marked as recording. It is held only in memory in a
	 * plain HashSet shared by every caller, with no synchronization.
	 */
	public static Set<UUID> recToggle = new HashSet<UUID>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			sender.sendMessage("Only players !");
			return true;
		}

		Player player = (Player) sender;



		if(!player.hasPermission("rxs.command.recording")) { 
			player.sendMessage(Utils.getLocalized(null,"NO_PERMISSION"));
			return true;
		}

		// A UUID already in the set means this call turns recording off; otherwise the else branch
		// turns it on. Either way, the same private warning goes to the player after the four
		// broadcast lines.
		if(recToggle.contains(player.getUniqueId())) {
			recToggle.remove(player.getUniqueId());

			Bukkit.broadcastMessage("§8§m----------------------------------------------§r");
			Bukkit.broadcastMessage("                             §f§lYou§4§lTube");
			Bukkit.broadcastMessage("§a" + player.getName() + " §2has stopped recording!");
			Bukkit.broadcastMessage("§8§m----------------------------------------------§r");
			player.sendMessage("§4§lALERT: §cOvu komadnu koristi samo u toku snimanja, zbog zloupotrebe i spama mozes dobiti §4BAN §c!");
			return true;

		} else {

			recToggle.add(player.getUniqueId());

			Bukkit.broadcastMessage("§8§m----------------------------------------------§r");
			Bukkit.broadcastMessage("                             §f§lYou§4§lTube");
			Bukkit.broadcastMessage("§a" + player.getName() + " §2is now recording!" + "§2 !");
			Bukkit.broadcastMessage("§8§m----------------------------------------------§r");
			player.sendMessage("§4§lALERT: §cOvu komadnu koristi samo u toku snimanja, zbog zloupotrebe i spama mozes dobiti §4BAN §c!");
			return true;
		}

	}
}

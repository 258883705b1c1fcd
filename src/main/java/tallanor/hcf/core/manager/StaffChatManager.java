/*
 * Routes chat from players whose UUID is in the toggled set to a staff-only channel. getStaff
 * exposes the live set for the toggle command to change, and the chat listener reads it on every
 * message.
 */
package tallanor.hcf.core.manager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

/**
 * Players who toggled /sc. Their chat is taken out of public chat and sent only to players with
 * the staff chat permission.
 */
public class StaffChatManager extends Manager implements Listener {
	private Set<UUID> staff = new HashSet<>();

	public StaffChatManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
	}

	public Set<UUID> getStaff() {
		return this.staff;
	}

	/**
	 * LOWEST priority runs this before other chat handlers. Cancelling the event hides the message
	 * from public chat, and ignoreCancelled skips messages that are already cancelled.
	 */
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		if (!this.staff.contains(player.getUniqueId())) {
			return;
		}
		event.setCancelled(true);
		String message = ChatColor.AQUA + "[Staff] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.GRAY + ": " + ChatColor.WHITE + event.getMessage();
		// The sender sees their own message only if they also hold the staff chat permission.
		for (Player online : Bukkit.getOnlinePlayers()) {
			if (online.hasPermission("rxs.command.staffchat")) {
				online.sendMessage(message);
			}
		}
	}
}

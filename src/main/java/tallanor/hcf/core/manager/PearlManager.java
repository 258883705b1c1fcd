/*
 * Keeps one absolute expiry time per UUID. The right-click handler both checks it and sets it, and
 * getMillisecondsLeft gives callers the time left.
 */
package tallanor.hcf.core.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

/**
 * Throwing an ender pearl starts a cooldown of "EnderPearl-timer" seconds of the timers file; a
 * throw while it runs is refused.
 */
public class PearlManager extends Manager implements Listener {
	/**
	 * An entry stays after it expires, but reads as 0 ms left.
	 */
	private Map<UUID, Long> expire = new HashMap<>();

	public PearlManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
	}

	public boolean isCooldownActive(Player player) {
		return this.getMillisecondsLeft(player) > 0L;
	}

	public long getMillisecondsLeft(Player player) {
		Long until = this.expire.get(player.getUniqueId());
		// With no entry, or once the time has passed, this returns 0, so isCooldownActive is
		// false.
		return until == null ? 0L : Math.max(until - System.currentTimeMillis(), 0L);
	}

	/**
	 * Runs after the other checks, so a block click they refuse throws no pearl and starts nothing.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// A right-click in the air passes whether or not the event is cancelled. A right-click on
		// a block passes only if it is not cancelled. Any other action, or an item that is not an
		// ender pearl, returns here.
		if ((event.getAction() != Action.RIGHT_CLICK_AIR && (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.isCancelled()))
				|| event.getItem() == null || event.getItem().getType() != Material.ENDER_PEARL) {
			return;
		}
		Player player = event.getPlayer();
		if (this.isCooldownActive(player)) {
			// Cancelling stops the pearl from being thrown and leaves the stored expiry unchanged.
			event.setCancelled(true);
			player.sendMessage(ChatColor.YELLOW + "You cannot use an " + ChatColor.LIGHT_PURPLE + "Ender Pearl" + ChatColor.YELLOW
					+ " for another " + ChatColor.RED + Utils.TimerFormat(this.getMillisecondsLeft(player) / 1000.0) + ChatColor.YELLOW + ".");
			return;
		}
		// With EnderPearl-timer 15, the next throw is allowed 15000 ms from now.
		this.expire.put(player.getUniqueId(), System.currentTimeMillis() + getPlugin().getTimers().getConfig().getInt("EnderPearl-timer") * 1000L);
	}
}

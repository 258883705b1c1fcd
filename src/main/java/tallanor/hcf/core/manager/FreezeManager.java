/*
 * The set is changed only through addFreeze and removeFreeze. The move listener checks it on every
 * movement of any player.
 */
package tallanor.hcf.core.manager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

/**
 * Players frozen by /freeze; a move of a frozen player that changes x, y or z is cancelled, so
 * only looking around is left.
 */
public class FreezeManager extends Manager implements Listener {
	/**
	 * Keyed by UUID. Adding a player twice or removing an unfrozen player changes nothing.
	 */
	private Set<UUID> frozen = new HashSet<>();

	public FreezeManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
	}

	public boolean isFrozen(Player player) {
		return this.frozen.contains(player.getUniqueId());
	}

	public void addFreeze(Player player) {
		this.frozen.add(player.getUniqueId());
	}

	public void removeFreeze(Player player) {
		this.frozen.remove(player.getUniqueId());
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerMove(PlayerMoveEvent event) {
		Location from = event.getFrom();
		Location to = event.getTo();
		// Exact coordinate comparison, so a move that changes only yaw or pitch passes.
		if (this.isFrozen(event.getPlayer())
				&& (from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ())) {
			event.setCancelled(true);
		}
	}
}

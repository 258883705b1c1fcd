/*
 * Stores an absolute expiry time in milliseconds per UUID and works out the time left on each
 * query. Entries are not removed when they expire, but read as 0 once the time has passed. Death
 * removes the entry at once.
 */
package tallanor.hcf.core.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

/**
 * Player-on-player damage, by hand or by projectile, tags both players for "CombatTag-timer"
 * seconds of the timers file.
 */
public class CombatTagManager extends Manager implements Listener {
	private Map<UUID, Long> expire = new HashMap<>();

	public CombatTagManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
	}

	/**
	 * Re-tagging replaces the old expiry instead of adding to it. With CombatTag-timer 30, the tag
	 * ends 30000 ms from now.
	 */
	public void apply(Player player) {
		this.expire.put(player.getUniqueId(), System.currentTimeMillis() + getPlugin().getTimers().getConfig().getInt("CombatTag-timer") * 1000L);
	}

	public boolean isCombatTagActive(Player player) {
		return this.getMillisecondLeft(player) > 0L;
	}

	public long getMillisecondLeft(Player player) {
		Long until = this.expire.get(player.getUniqueId());
		// Clamped at 0, so an expired tag reads as 0 rather than a negative value, and a player
		// never tagged also reads as 0.
		return until == null ? 0L : Math.max(until - System.currentTimeMillis(), 0L);
	}

	/**
	 * At MONITOR with ignoreCancelled, only damage that survived every other listener tags anyone.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		Object damager = event.getDamager();
		if (damager instanceof Projectile) {
			// A projectile counts as damage from whoever shot it. A shooter that is not a player,
			// such as a dispenser or a mob, fails the Player check below.
			damager = ((Projectile) damager).getShooter();
		}
		// The identity check stops players from tagging themselves with their own projectiles.
		if (damager instanceof Player && damager != event.getEntity()) {
			this.apply((Player) event.getEntity());
			this.apply((Player) damager);
		}
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		this.expire.remove(event.getEntity().getUniqueId());
	}
}

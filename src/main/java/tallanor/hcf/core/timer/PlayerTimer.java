package tallanor.hcf.core.timer;

import com.brirotor.util.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * A timer with one cooldown per player. Unless made otherwise, the time left of every cooldown is
 * saved with the timers config and started again on load, so a running timer survives a restart.
 */
public abstract class PlayerTimer extends Timer {

	protected final Map<UUID, TimerCooldown> cooldowns = new HashMap<>();

	private final boolean persistent;

	public PlayerTimer(String name, long defaultCooldown) {
		this(name, defaultCooldown, true);
	}

	/**
	 * A timer that is not persistent starts empty after a restart: its cooldowns belong to state
	 * that a restart does not keep.
	 */
	public PlayerTimer(String name, long defaultCooldown, boolean persistent) {
		super(name, defaultCooldown);
		this.persistent = persistent;
	}

	/**
	 * Called once the cooldown of the player has run out (not when it is cancelled or cleared).
	 */
	protected void onExpire(UUID userUUID) {
	}

	public long getRemaining(Player player) {
		return this.getRemaining(player.getUniqueId());
	}

	public long getRemaining(UUID userUUID) {
		TimerCooldown cooldown = this.cooldowns.get(userUUID);
		return cooldown == null ? 0L : cooldown.getRemaining();
	}

	public boolean isPaused(UUID userUUID) {
		TimerCooldown cooldown = this.cooldowns.get(userUUID);
		return cooldown != null && cooldown.isPaused();
	}

	public void setPaused(UUID userUUID, boolean paused) {
		TimerCooldown cooldown = this.cooldowns.get(userUUID);
		if (cooldown != null) {
			cooldown.setPaused(paused);
		}
	}

	/**
	 * Starts a cooldown of the given length. A running one is replaced only when overwrite is set.
	 */
	public boolean setCooldown(Player player, UUID userUUID, long duration, boolean overwrite) {
		TimerCooldown cooldown = this.cooldowns.get(userUUID);
		if (cooldown != null) {
			if (!overwrite) {
				return false;
			}
			cooldown.cancel();
		}
		this.cooldowns.put(userUUID, new TimerCooldown(this, userUUID, duration));
		return true;
	}

	public void clearCooldown(UUID userUUID) {
		TimerCooldown cooldown = this.cooldowns.get(userUUID);
		if (cooldown != null) {
			cooldown.cancel();
		}
	}

	private String getPath() {
		return "cooldowns." + this.getClass().getSimpleName();
	}

	@Override
	public void load(Config config) {
		ConfigurationSection section = config.getConfigurationSection(this.getPath());
		if (section == null || !this.persistent) {
			return;
		}
		for (String key : section.getKeys(false)) {
			UUID uuid = UUID.fromString(key);
			this.setCooldown(null, uuid, section.getLong(key + ".remaining"), true);
			this.setPaused(uuid, section.getBoolean(key + ".paused"));
		}
	}

	@Override
	public void onDisable(Config config) {
		config.set(this.getPath(), null);
		if (!this.persistent) {
			return;
		}
		for (Map.Entry<UUID, TimerCooldown> entry : this.cooldowns.entrySet()) {
			String path = this.getPath() + "." + entry.getKey();
			config.set(path + ".remaining", entry.getValue().getRemaining());
			config.set(path + ".paused", entry.getValue().isPaused());
		}
	}
}

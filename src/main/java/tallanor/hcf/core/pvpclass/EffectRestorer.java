package tallanor.hcf.core.pvpclass;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

/**
 * Gives temporary effects (bard and class buffs) so that a weaker effect of the same type they push
 * aside, such as a class passive, comes back when they end.
 */
public class EffectRestorer extends Manager {

	private final Map<UUID, Map<PotionEffectType, Restore>> restores = new HashMap<>();

	public EffectRestorer(MainHCF plugin) {
		super(plugin);
	}

	private static class Restore {
		private final PotionEffect effect;
		// Ticks the effect lay under the earlier covers, and the length of the newest cover.
		private int covered;
		private int cover;
		private BukkitTask task;

		private Restore(PotionEffect effect) {
			this.effect = effect;
		}
	}

	/**
	 * Applies the effect unless a stronger or longer one of its type is active. A weaker one it
	 * replaces is given back when the new one ends, with the time it has left then.
	 */
	public void setRestoreEffect(final Player player, PotionEffect effect) {
		final PotionEffectType type = effect.getType();
		PotionEffect active = null;
		for (PotionEffect current : player.getActivePotionEffects()) {
			if (current.getType().equals(type)) {
				active = current;
			}
		}
		if (active != null && (active.getAmplifier() > effect.getAmplifier() || active.getAmplifier() == effect.getAmplifier() && active.getDuration() > effect.getDuration())) {
			return;
		}
		Map<PotionEffectType, Restore> playerRestores = this.restores.get(player.getUniqueId());
		if (playerRestores == null) {
			this.restores.put(player.getUniqueId(), playerRestores = new HashMap<>());
		}
		final Map<PotionEffectType, Restore> pending = playerRestores;
		Restore restore = pending.get(type);
		if (restore == null && active != null && active.getAmplifier() < effect.getAmplifier() && active.getDuration() > effect.getDuration()) {
			pending.put(type, restore = new Restore(active));
		}
		player.removePotionEffect(type);
		player.addPotionEffect(effect);
		if (restore != null) {
			// Moves the give-back to the end of the newest effect.
			if (restore.task != null) {
				restore.task.cancel();
				restore.covered += restore.cover - (active == null ? 0 : active.getDuration());
			}
			restore.cover = effect.getDuration();
			final Restore scheduled = restore;
			restore.task = new BukkitRunnable() {
				public void run() {
					int left = scheduled.effect.getDuration() - scheduled.covered - scheduled.cover;
					if (pending.remove(type, scheduled) && player.isOnline() && left > 0) {
						player.removePotionEffect(type);
						player.addPotionEffect(new PotionEffect(type, left, scheduled.effect.getAmplifier(), scheduled.effect.isAmbient()));
					}
				}
			}.runTaskLater(this.getPlugin(), effect.getDuration());
		}
	}

	/**
	 * Drops a pending give-back of the type; true when there was one.
	 */
	public boolean cancelRestore(Player player, PotionEffectType type) {
		Map<PotionEffectType, Restore> pending = this.restores.get(player.getUniqueId());
		Restore restore = pending == null ? null : pending.remove(type);
		if (restore == null) {
			return false;
		}
		restore.task.cancel();
		return true;
	}
}

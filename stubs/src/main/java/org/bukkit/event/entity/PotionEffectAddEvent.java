// Stand-in for the host server's Bukkit event API: the fork's event before a potion effect is put on a living entity.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.potion.PotionEffect;

public class PotionEffectAddEvent extends EntityEvent implements Cancellable {
	private final PotionEffect added;
	private boolean stopped;

	public PotionEffectAddEvent(LivingEntity target, PotionEffect effect) {
		super(target);
		added = effect;
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) super.getEntity();
	}

	public PotionEffect getEffect() {
		return added;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

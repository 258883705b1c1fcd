// Stand-in for the host server's Bukkit event API: a thrown potion bursts; every entity it reaches gets a strength share.
package org.bukkit.event.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Cancellable;

public class PotionSplashEvent extends ProjectileHitEvent implements Cancellable {
	private final Map<LivingEntity, Double> reached;
	private boolean stopped;

	public PotionSplashEvent(ThrownPotion potion, Map<LivingEntity, Double> affected) {
		super(potion);
		reached = new HashMap<LivingEntity, Double>(affected);
	}

	@Override
	public ThrownPotion getEntity() {
		return (ThrownPotion) super.getEntity();
	}

	// Share of the full effect, from 0 (not reached) up to 1.
	public double getIntensity(LivingEntity entity) {
		Double share = reached.get(entity);
		return share == null ? 0 : share;
	}

	// Zero or less takes the entity out of the splash; more than 1 counts as 1.
	public void setIntensity(LivingEntity entity, double intensity) {
		if (intensity > 0) {
			reached.put(entity, intensity > 1 ? 1.0 : intensity);
		} else {
			reached.remove(entity);
		}
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

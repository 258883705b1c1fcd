// Stand-in for the host server's Bukkit event API: an entity is about to take damage, split into the fork's damage modifiers.
package org.bukkit.event.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
	private final DamageCause cause;
	// Damage share per modifier; the stand-in only fills in BASE, so setting any other one fails.
	private final Map<DamageModifier, Double> parts = new EnumMap<DamageModifier, Double>(DamageModifier.class);
	private boolean stopped;

	public EntityDamageEvent(Entity victim, DamageCause cause, double damage) {
		super(victim);
		this.cause = cause;
		parts.put(DamageModifier.BASE, damage);
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage(DamageModifier modifier) {
		Double part = parts.get(modifier);
		return part != null ? part : 0;
	}

	public void setDamage(DamageModifier modifier, double damage) {
		if (parts.get(modifier) == null) {
			throw new UnsupportedOperationException("this damage has no " + modifier + " part");
		}
		parts.put(modifier, damage);
	}

	public double getFinalDamage() {
		double total = 0;
		for (Double part : parts.values()) {
			total += part;
		}
		return total;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}

	public enum DamageModifier {
		BASE,
		BLOCKING,
		ARMOR,
		RESISTANCE,
		MAGIC
	}

	public enum DamageCause {
		ENTITY_ATTACK,
		PROJECTILE,
		VOID,
		CUSTOM
	}
}

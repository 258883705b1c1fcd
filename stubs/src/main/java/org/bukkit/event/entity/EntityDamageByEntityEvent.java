// Stand-in for the host server's Bukkit event API: an entity is about to take damage dealt by another entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	private final Entity attacker;

	public EntityDamageByEntityEvent(Entity attacker, Entity victim, DamageCause cause, double damage) {
		super(victim, cause, damage);
		this.attacker = attacker;
	}

	public Entity getDamager() {
		return attacker;
	}
}

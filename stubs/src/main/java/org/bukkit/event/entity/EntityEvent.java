// Stand-in for the host server's Bukkit event API: common part of events about one entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public abstract class EntityEvent extends Event {
	private final Entity subject;

	public EntityEvent(Entity entity) {
		subject = entity;
	}

	public Entity getEntity() {
		return subject;
	}

	public EntityType getEntityType() {
		return subject.getType();
	}
}

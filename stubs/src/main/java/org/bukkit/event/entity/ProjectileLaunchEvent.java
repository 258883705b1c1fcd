// Stand-in for the host server's Bukkit event API: a projectile is about to be shot or thrown.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;

public class ProjectileLaunchEvent extends EntityEvent implements Cancellable {
	private boolean stopped;

	public ProjectileLaunchEvent(Entity projectile) {
		super(projectile);
	}

	@Override
	public Projectile getEntity() {
		return (Projectile) super.getEntity();
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

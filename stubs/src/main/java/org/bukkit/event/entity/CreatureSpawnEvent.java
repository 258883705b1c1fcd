// Stand-in for the host server's Bukkit event API: a creature is about to appear in a world, with the reason.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
	private final SpawnReason reason;
	private boolean stopped;

	public CreatureSpawnEvent(LivingEntity creature, SpawnReason why) {
		super(creature);
		reason = why;
	}

	public Location getLocation() {
		return getEntity().getLocation();
	}

	public SpawnReason getSpawnReason() {
		return reason;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}

	public enum SpawnReason {
		NATURAL,
		CHUNK_GEN,
		SPAWNER,
		EGG,
		BREEDING,
		SLIME_SPLIT,
		CUSTOM
	}
}

// Stand-in server: the base of every stand-in entity (location, velocity, id, metadata, removal).
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public abstract class StandinEntity implements Entity {
	private static int nextId = 1;

	protected final StandinServer server;
	private final int id = nextId++;
	private final UUID uuid;
	private final EntityType type;
	protected Location location;
	private Vector velocity = new Vector();
	private boolean removed;
	private EntityDamageEvent lastDamageCause;
	private final StandinMetadata metadata = new StandinMetadata();

	StandinEntity(StandinServer server, EntityType type, Location location, UUID uuid) {
		this.server = server;
		this.type = type;
		this.location = location.clone();
		this.uuid = uuid != null ? uuid : UUID.randomUUID();
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public Vector getVelocity() {
		// This hands out the stored vector itself, so changing it changes this entity's velocity;
		// the server builds a new vector on each call.
		return velocity;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		return teleport(location, TeleportCause.PLUGIN);
	}

	public boolean teleport(Location to, TeleportCause cause) {
		// This stub always moves the entity and reports success. The server refuses a dead entity
		// or one carrying a passenger, and returns false for it.
		setLocation(to);
		return true;
	}

	/** Moves the entity (into the other world's entity list when the world changes). */
	protected void setLocation(Location to) {
		World old = location.getWorld();
		location = to.clone();
		if (old != to.getWorld() && !(this instanceof StandinPlayer)) {
			((StandinWorld) old).removeEntity(this);
			((StandinWorld) to.getWorld()).moveEntity(this);
		}
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	/** Every other entity of the world within x, y and z of this one on each axis. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> result = new ArrayList<Entity>();
		for (Entity entity : getWorld().getEntities()) {
			if (entity == this) continue;
			Location other = entity.getLocation();
			if (Math.abs(other.getX() - location.getX()) <= x && Math.abs(other.getY() - location.getY()) <= y && Math.abs(other.getZ() - location.getZ()) <= z) result.add(entity);
		}
		return result;
	}

	public void remove() {
		removed = true;
	}

	public boolean isDead() {
		return removed;
	}

	public boolean isValid() {
		return !isDead();
	}

	public Server getServer() {
		return server;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public EntityType getType() {
		return type;
	}

	public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
		metadata.set(metadataKey, newMetadataValue);
	}

	public List<MetadataValue> getMetadata(String metadataKey) {
		return metadata.get(metadataKey);
	}

	public boolean hasMetadata(String metadataKey) {
		return metadata.has(metadataKey);
	}

	public void removeMetadata(String metadataKey, Plugin owningPlugin) {
		metadata.remove(metadataKey, owningPlugin);
	}

	@Override
	public String toString() {
		return "Craft" + getClass().getSimpleName().replace("Standin", "") + "{id=" + id + "}";
	}
}

// Stand-in for the host server's Bukkit API: any entity in a world.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable {
	Location getLocation();

	void setVelocity(Vector velocity);

	Vector getVelocity();

	World getWorld();

	boolean teleport(Location location);

	boolean teleport(Location location, TeleportCause cause);

	boolean teleport(Entity destination);

	List<Entity> getNearbyEntities(double x, double y, double z);

	void remove();

	boolean isDead();

	boolean isValid();

	Server getServer();

	void setLastDamageCause(EntityDamageEvent event);

	EntityDamageEvent getLastDamageCause();

	UUID getUniqueId();

	EntityType getType();
}

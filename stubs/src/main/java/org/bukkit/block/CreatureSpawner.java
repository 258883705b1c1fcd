// Stand-in for the host server's Bukkit API: the state of a mob spawner block.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {
	EntityType getSpawnedType();

	void setSpawnedType(EntityType creatureType);
}

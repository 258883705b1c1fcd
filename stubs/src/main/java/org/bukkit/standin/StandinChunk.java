// Stand-in server: a 16x16 chunk of a stand-in world.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.entity.Entity;

public class StandinChunk implements Chunk {
	private final StandinWorld world;
	private final int x, z;

	StandinChunk(StandinWorld world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public Entity[] getEntities() {
		List<Entity> result = new ArrayList<Entity>();
		for (Entity entity : world.getEntities()) {
			if (entity.getLocation().getBlockX() >> 4 == x && entity.getLocation().getBlockZ() >> 4 == z) result.add(entity);
		}
		return result.toArray(new Entity[result.size()]);
	}

	@Override
	public String toString() {
		return "CraftChunk{x=" + x + "z=" + z + "}";
	}
}

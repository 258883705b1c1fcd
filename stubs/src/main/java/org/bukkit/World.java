// Stand-in for the host server's Bukkit API: a world with blocks, chunks and entities.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.Metadatable;

public interface World extends Metadatable {
	String getName();

	Environment getEnvironment();

	Location getSpawnLocation();

	Block getBlockAt(Location location);

	Chunk getChunkAt(int x, int z);

	Chunk getChunkAt(Location location);

	Chunk getChunkAt(Block block);

	List<Entity> getEntities();

	<T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls);

	List<Player> getPlayers();

	Entity spawnEntity(Location location, EntityType type);

	<T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

	Item dropItem(Location location, ItemStack item);

	Item dropItemNaturally(Location location, ItemStack item);

	LightningStrike strikeLightningEffect(Location loc);

	void playEffect(Location location, Effect effect, int data);

	enum Environment {
		NORMAL(0), NETHER(-1), THE_END(1);

		private final int id;

		Environment(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}
}

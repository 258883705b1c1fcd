// Stand-in server: a world (blocks in a map, default AIR; entities in a list; players are where their location says).
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class StandinWorld implements World {
	private final StandinServer server;
	private final String name;
	private final Environment environment;
	private Location spawn;
	private final Map<String, BlockData> blocks = new HashMap<String, BlockData>();
	private final Map<String, StandinMetadata> blockMetadata = new HashMap<String, StandinMetadata>();
	private final Map<String, StandinChunk> chunks = new HashMap<String, StandinChunk>();
	private final List<StandinEntity> entities = new ArrayList<StandinEntity>();
	private final StandinMetadata metadata = new StandinMetadata();

	/** What a block position holds: type, data value and the tile state (sign lines, chest inventory, spawned type). */
	static final class BlockData {
		Material type = Material.AIR;
		byte data;
		Object tile;
	}

	StandinWorld(StandinServer server, String name, Environment environment) {
		this.server = server;
		this.name = name;
		this.environment = environment;
		// Spawn starts fixed at 0, 64, 0 in this stub, while a Bukkit world reads its spawn from
		// saved world data.
		this.spawn = new Location(this, 0, 64, 0);
	}

	private static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	BlockData blockData(int x, int y, int z) {
		BlockData data = blocks.get(key(x, y, z));
		if (data == null) blocks.put(key(x, y, z), data = new BlockData());
		return data;
	}

	StandinMetadata blockMetadata(int x, int y, int z) {
		StandinMetadata data = blockMetadata.get(key(x, y, z));
		if (data == null) blockMetadata.put(key(x, y, z), data = new StandinMetadata());
		return data;
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public Location getSpawnLocation() {
		return spawn.clone();
	}

	public StandinBlock getBlockAt(int x, int y, int z) {
		return new StandinBlock(this, x, y, z);
	}

	public StandinBlock getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public Chunk getChunkAt(int x, int z) {
		StandinChunk chunk = chunks.get(x + "," + z);
		if (chunk == null) chunks.put(x + "," + z, chunk = new StandinChunk(this, x, z));
		return chunk;
	}

	public Chunk getChunkAt(Location location) {
		return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}

	public Chunk getChunkAt(Block block) {
		return getChunkAt(block.getX() >> 4, block.getZ() >> 4);
	}

	public List<Entity> getEntities() {
		List<Entity> result = new ArrayList<Entity>();
		for (StandinEntity entity : entities) if (entity.isValid()) result.add(entity);
		result.addAll(getPlayers());
		return result;
	}

	public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
		List<T> result = new ArrayList<T>();
		for (Entity entity : getEntities()) if (cls.isInstance(entity)) result.add(cls.cast(entity));
		return result;
	}

	public List<Player> getPlayers() {
		List<Player> result = new ArrayList<Player>();
		for (Player player : server.getOnlinePlayers()) if (player.getWorld() == this) result.add(player);
		return result;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		switch (type) {
		case VILLAGER: return spawn(location, Villager.class);
		case ARROW: return spawn(location, Arrow.class);
		case ENDER_PEARL: return spawn(location, EnderPearl.class);
		case SNOWBALL: return spawn(location, Snowball.class);
		case SPLASH_POTION: return spawn(location, ThrownPotion.class);
		case THROWN_EXP_BOTTLE: return spawn(location, ThrownExpBottle.class);
		default:
			if (!type.isAlive() || type == EntityType.PLAYER) throw new IllegalArgumentException("Cannot spawn an entity for " + type);
			return add(new StandinLivingEntity(server, type, location));
		}
	}

	public <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException {
		StandinEntity entity;
		// Only villagers and these five projectile classes can be spawned here; any other class
		// throws IllegalArgumentException, unlike Bukkit, which spawns most entity classes.
		if (clazz == Villager.class) entity = new StandinVillager(server, location);
		else if (clazz == ThrownPotion.class) entity = new StandinProjectile.Potion(server, location);
		else if (clazz == Arrow.class) entity = new StandinProjectile.ArrowEntity(server, location);
		else if (clazz == EnderPearl.class) entity = new StandinProjectile.Pearl(server, location);
		else if (clazz == Snowball.class) entity = new StandinProjectile.SnowballEntity(server, location);
		else if (clazz == ThrownExpBottle.class) entity = new StandinProjectile.ExpBottle(server, location);
		else throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
		return clazz.cast(add(entity));
	}

	/** Adds a new entity; a living one only if its CreatureSpawnEvent (reason CUSTOM) is not cancelled. */
	private <E extends StandinEntity> E add(E entity) {
		if (entity instanceof LivingEntity) {
			CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) entity, CreatureSpawnEvent.SpawnReason.CUSTOM);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				entity.remove();
				return entity;
			}
		}
		entities.add(entity);
		return entity;
	}

	void removeEntity(StandinEntity entity) {
		entities.remove(entity);
	}

	void moveEntity(StandinEntity entity) {
		if (!entities.contains(entity)) entities.add(entity);
	}

	void tickEntities() {
		for (StandinEntity entity : new ArrayList<StandinEntity>(entities)) {
			if (entity instanceof StandinLivingEntity) ((StandinLivingEntity) entity).tickEffects();
		}
		for (Iterator<StandinEntity> it = entities.iterator(); it.hasNext();) if (!it.next().isValid()) it.remove();
	}

	/**
	 * No ItemSpawnEvent is fired in this stub, unlike Bukkit, where a dropped item fires one that
	 * plugins can cancel.
	 */
	public Item dropItem(Location location, ItemStack item) {
		return add(new StandinItem(server, location, item.clone()));
	}

	/**
	 * This stub drops at the exact location, unlike Bukkit, which adds a small random offset.
	 */
	public Item dropItemNaturally(Location location, ItemStack item) {
		return dropItem(location, item);
	}

	/**
	 * This stub neither adds the strike to the world nor shows it to players, as Bukkit does.
	 */
	public LightningStrike strikeLightningEffect(Location loc) {
		return new StandinLightning(server, loc);
	}

	/**
	 * Empty body: nothing is shown, while Bukkit sends the effect to nearby players.
	 */
	public void playEffect(Location location, Effect effect, int data) {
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
		return "CraftWorld{name=" + name + "}";
	}
}

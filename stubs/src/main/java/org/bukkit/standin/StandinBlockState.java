// Stand-in server: block states (a snapshot of type and data; sign lines, chest inventory and spawner type).
package org.bukkit.standin;

import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.material.EnderChest;
import org.bukkit.material.MaterialData;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class StandinBlockState implements org.bukkit.block.BlockState {
	protected final StandinBlock block;
	private Material type;
	private byte data;

	StandinBlockState(StandinBlock block) {
		this.block = block;
		this.type = block.getType();
		this.data = block.getData();
	}

	public Block getBlock() {
		return block;
	}

	/** Signs and ender chests get their own data kinds, which tell which way they face; the rest plain data. */
	public MaterialData getData() {
		if (type == Material.SIGN_POST || type == Material.WALL_SIGN || type == Material.SIGN) return new org.bukkit.material.Sign(type, data);
		if (type == Material.ENDER_CHEST) return new EnderChest(type, data);
		return new MaterialData(type, data);
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	/**
	 * Only the type changes and the old data value stays, unlike the Bukkit server, which resets
	 * the data to 0 when a block state's type changes.
	 */
	public void setType(Material type) {
		this.type = type;
	}

	public World getWorld() {
		return block.getWorld();
	}

	public int getX() {
		return block.getX();
	}

	public int getY() {
		return block.getY();
	}

	public int getZ() {
		return block.getZ();
	}

	public Location getLocation() {
		return block.getLocation();
	}

	public Chunk getChunk() {
		return block.getChunk();
	}

	public boolean update() {
		return update(false);
	}

	/** Writes type and data back to the block; without force only while the block still has the snapshot's type. */
	public boolean update(boolean force) {
		if (!force && block.getType() != type) return false;
		block.setType(type);
		block.setData(data);
		return true;
	}

	public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
		block.setMetadata(metadataKey, newMetadataValue);
	}

	public List<MetadataValue> getMetadata(String metadataKey) {
		return block.getMetadata(metadataKey);
	}

	public boolean hasMetadata(String metadataKey) {
		return block.hasMetadata(metadataKey);
	}

	public void removeMetadata(String metadataKey, Plugin owningPlugin) {
		block.removeMetadata(metadataKey, owningPlugin);
	}

	static class SignState extends StandinBlockState implements Sign {
		private final String[] lines;

		SignState(StandinBlock block) {
			super(block);
			String[] stored = (String[]) block.data().tile;
			lines = stored == null ? new String[] { "", "", "", "" } : stored.clone();
		}

		public String[] getLines() {
			return lines;
		}

		public String getLine(int index) {
			return lines[index];
		}

		public void setLine(int index, String line) {
			lines[index] = line;
		}

		@Override
		public boolean update(boolean force) {
			if (!super.update(force)) return false;
			block.data().tile = lines.clone();
			return true;
		}
	}

	static class ChestState extends StandinBlockState implements Chest {
		ChestState(StandinBlock block) {
			super(block);
		}

		public Inventory getInventory() {
			StandinWorld.BlockData data = block.data();
			if (!(data.tile instanceof Inventory)) data.tile = new StandinInventory(this, 27, "Chest");
			return (Inventory) data.tile;
		}
	}

	static class SpawnerState extends StandinBlockState implements CreatureSpawner {
		SpawnerState(StandinBlock block) {
			super(block);
		}

		public EntityType getSpawnedType() {
			Object tile = block.data().tile;
			return tile instanceof EntityType ? (EntityType) tile : EntityType.PIG;
		}

		public void setSpawnedType(EntityType creatureType) {
			block.data().tile = creatureType;
		}
	}
}

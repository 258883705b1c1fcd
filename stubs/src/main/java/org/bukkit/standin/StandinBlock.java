// Stand-in server: a block position of a stand-in world (reads and writes the world's block map).
package org.bukkit.standin;

import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class StandinBlock implements Block {
	final StandinWorld world;
	private final int x, y, z;

	StandinBlock(StandinWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	StandinWorld.BlockData data() {
		return world.blockData(x, y, z);
	}

	public byte getData() {
		return data().data;
	}

	public void setData(byte data) {
		// Only the stored value changes; the real server's setData also notifies neighbouring
		// blocks and sends the change to clients.
		data().data = data;
	}

	public Block getRelative(int modX, int modY, int modZ) {
		return world.getBlockAt(x + modX, y + modY, z + modZ);
	}

	public Block getRelative(BlockFace face) {
		return getRelative(face, 1);
	}

	public Block getRelative(BlockFace face, int distance) {
		return getRelative(face.getModX() * distance, face.getModY() * distance, face.getModZ() * distance);
	}

	public Material getType() {
		return data().type;
	}

	public int getTypeId() {
		return getType().getId();
	}

	/** Sets the type (data value 0); a new type drops the old tile state. */
	public void setType(Material type) {
		StandinWorld.BlockData data = data();
		if (data.type != type) data.tile = null;
		data.type = type;
		data.data = 0;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Chunk getChunk() {
		return world.getChunkAt(this);
	}

	public BlockState getState() {
		switch (getType()) {
		case SIGN_POST: case WALL_SIGN: return new StandinBlockState.SignState(this);
		case CHEST: case TRAPPED_CHEST: return new StandinBlockState.ChestState(this);
		case MOB_SPAWNER: return new StandinBlockState.SpawnerState(this);
		default: return new StandinBlockState(this);
		}
	}

	public boolean isEmpty() {
		return getType() == Material.AIR;
	}

	/** Breaks the block: it drops as an item (signs as a sign, chests with their contents; spawners and portals drop nothing). */
	public boolean breakNaturally() {
		Material type = getType();
		if (type == Material.AIR) return false;
		Location center = getLocation().add(0.5, 0.5, 0.5);
		if (data().tile instanceof Inventory) {
			for (ItemStack item : ((Inventory) data().tile).getContents()) if (item != null) world.dropItemNaturally(center, item);
		}
		if (type == Material.SIGN_POST || type == Material.WALL_SIGN) world.dropItemNaturally(center, new ItemStack(Material.SIGN));
		else if (type != Material.MOB_SPAWNER && type != Material.PORTAL && type != Material.ENDER_PORTAL_FRAME) world.dropItemNaturally(center, new ItemStack(type, 1, getData()));
		setType(Material.AIR);
		return true;
	}

	public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
		world.blockMetadata(x, y, z).set(metadataKey, newMetadataValue);
	}

	public List<MetadataValue> getMetadata(String metadataKey) {
		return world.blockMetadata(x, y, z).get(metadataKey);
	}

	public boolean hasMetadata(String metadataKey) {
		return world.blockMetadata(x, y, z).has(metadataKey);
	}

	public void removeMetadata(String metadataKey, Plugin owningPlugin) {
		world.blockMetadata(x, y, z).remove(metadataKey, owningPlugin);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof StandinBlock)) return false;
		StandinBlock other = (StandinBlock) obj;
		return world == other.world && x == other.x && y == other.y && z == other.z;
	}

	@Override
	public int hashCode() {
		return ((y << 24) ^ x ^ (z << 12)) * 31 + world.hashCode();
	}

	@Override
	public String toString() {
		return "CraftBlock{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + ",data=" + getData() + "}";
	}
}

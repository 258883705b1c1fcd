// Stand-in for the host server's Bukkit API: one block position of a world.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.Metadatable;

public interface Block extends Metadatable {
	byte getData();

	Block getRelative(int modX, int modY, int modZ);

	Block getRelative(BlockFace face);

	Block getRelative(BlockFace face, int distance);

	Material getType();

	int getTypeId();

	World getWorld();

	int getX();

	int getY();

	int getZ();

	Location getLocation();

	Chunk getChunk();

	void setData(byte data);

	void setType(Material type);

	BlockState getState();

	boolean isEmpty();

	boolean breakNaturally();
}

// Stand-in for the host server's Bukkit API: material data that faces a direction.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public interface Directional {
	void setFacingDirection(BlockFace face);

	BlockFace getFacing();
}

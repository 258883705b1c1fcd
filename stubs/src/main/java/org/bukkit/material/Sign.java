// Stand-in for the host server's Bukkit API: sign data (posts stand on the block below, wall signs hang on a side).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Sign extends MaterialData implements Attachable {
	public Sign(Material type, byte data) {
		super(type, data);
	}

	public boolean isWallSign() {
		return getItemType() == Material.WALL_SIGN;
	}

	/** A wall sign hangs on the block behind its face; a post stands on the block below. */
	public BlockFace getAttachedFace() {
		if (!isWallSign()) return BlockFace.DOWN;
		switch (getData()) {
		case 2: return BlockFace.SOUTH;
		case 3: return BlockFace.NORTH;
		case 4: return BlockFace.EAST;
		default: return BlockFace.WEST;
		}
	}
}

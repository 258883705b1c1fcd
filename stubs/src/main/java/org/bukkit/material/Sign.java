// Stand-in for the host server's Bukkit API: sign data (posts stand on the block below, wall signs hang on a side).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Sign extends MaterialData implements Attachable {
	public Sign(Material type, byte data) {
		super(type, data);
	}

	public Sign() {
		this(Material.SIGN_POST, (byte) 0);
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

	/** Wall signs: data 2..5 face north, south, west, east; posts: data 0..15 turn from south clockwise (rounded to a quarter). */
	public BlockFace getFacing() {
		if (!isWallSign()) {
			BlockFace[] quarters = { BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST };
			return quarters[((getData() & 15) + 2) / 4 % 4];
		}
		switch (getData()) {
		case 2: return BlockFace.NORTH;
		case 3: return BlockFace.SOUTH;
		case 4: return BlockFace.WEST;
		default: return BlockFace.EAST;
		}
	}

	public void setFacingDirection(BlockFace face) {
		if (isWallSign()) {
			setData((byte) (face == BlockFace.NORTH ? 2 : face == BlockFace.SOUTH ? 3 : face == BlockFace.WEST ? 4 : 5));
		} else {
			setData((byte) (face == BlockFace.SOUTH ? 0 : face == BlockFace.WEST ? 4 : face == BlockFace.NORTH ? 8 : 12));
		}
	}
}

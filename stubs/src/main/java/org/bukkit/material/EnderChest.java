// Stand-in for the host server's Bukkit API: ender chest data (data 2..5 face north, south, west, east).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class EnderChest extends MaterialData implements Directional {
	public EnderChest(Material type, byte data) {
		super(type, data);
	}

	public EnderChest() {
		this(Material.ENDER_CHEST, (byte) 2);
	}

	public BlockFace getFacing() {
		switch (getData()) {
		case 3: return BlockFace.SOUTH;
		case 4: return BlockFace.WEST;
		case 5: return BlockFace.EAST;
		default: return BlockFace.NORTH;
		}
	}

	public void setFacingDirection(BlockFace face) {
		setData((byte) (face == BlockFace.SOUTH ? 3 : face == BlockFace.WEST ? 4 : face == BlockFace.EAST ? 5 : 2));
	}
}

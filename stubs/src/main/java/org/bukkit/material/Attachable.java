// Stand-in for the host server's Bukkit API: material data that hangs on another block.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public interface Attachable {
	BlockFace getAttachedFace();
}

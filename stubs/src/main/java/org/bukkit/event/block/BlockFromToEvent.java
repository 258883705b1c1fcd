// Stand-in for the host server's Bukkit event API: lava or water is about to spread out of a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.Cancellable;

public class BlockFromToEvent extends BlockEvent implements Cancellable {
	private boolean stopped;

	// No caller asks where the flow goes, so the direction is not kept.
	public BlockFromToEvent(Block source, BlockFace direction) {
		super(source);
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

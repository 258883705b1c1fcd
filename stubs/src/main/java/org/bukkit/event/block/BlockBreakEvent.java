// Stand-in for the host server's Bukkit event API: a player is about to break a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class BlockBreakEvent extends BlockEvent implements Cancellable {
	private final Player breaker;
	private boolean stopped;

	public BlockBreakEvent(Block block, Player player) {
		super(block);
		breaker = player;
	}

	public Player getPlayer() {
		return breaker;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

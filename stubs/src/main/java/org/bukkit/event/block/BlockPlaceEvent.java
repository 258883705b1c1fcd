// Stand-in for the host server's Bukkit event API: a player is about to place a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {
	private final Player builder;
	private final ItemStack used;
	private boolean stopped;

	// Only the placed block, the item and the player are asked for by callers; the other arguments are not kept.
	public BlockPlaceEvent(Block placed, BlockState before, Block against, ItemStack item, Player player, boolean allowed) {
		super(placed);
		builder = player;
		used = item;
	}

	public Player getPlayer() {
		return builder;
	}

	public Block getBlockPlaced() {
		return getBlock();
	}

	public ItemStack getItemInHand() {
		return used;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

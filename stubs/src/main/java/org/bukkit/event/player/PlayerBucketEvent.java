// Stand-in for the host server's Bukkit event API: common part of a player using a bucket on a block.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public abstract class PlayerBucketEvent extends PlayerEvent implements Cancellable {
	private final Block target;
	private boolean stopped;

	// Callers ask only for the clicked block; face, bucket kind and item are not kept.
	public PlayerBucketEvent(Player player, Block clicked, BlockFace face, Material bucket, ItemStack item) {
		super(player);
		target = clicked;
	}

	public Block getBlockClicked() {
		return target;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

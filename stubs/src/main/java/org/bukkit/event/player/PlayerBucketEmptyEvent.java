// Stand-in for the host server's Bukkit event API: a player is about to pour out a bucket.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerBucketEmptyEvent extends PlayerBucketEvent {

	public PlayerBucketEmptyEvent(Player player, Block clicked, BlockFace face, Material bucket, ItemStack item) {
		super(player, clicked, face, bucket, item);
	}
}

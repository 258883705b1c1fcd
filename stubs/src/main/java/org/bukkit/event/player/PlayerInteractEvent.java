// Stand-in for the host server's Bukkit event API: a player clicks, on a block or into the air, maybe holding an item.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event.Result;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action what;
	private final ItemStack held;
	private final Block target;
	// True when the clicked block may not be used; a click with no block starts out so, as on the host.
	private boolean blockDenied;
	private Result itemUse = Result.DEFAULT;

	// No caller asks for the face, so it is not kept.
	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clicked, BlockFace face) {
		super(player);
		what = action;
		held = item;
		target = clicked;
		blockDenied = clicked == null;
	}

	public Action getAction() {
		return what;
	}

	public boolean hasItem() {
		return held != null;
	}

	public ItemStack getItem() {
		return held;
	}

	public Block getClickedBlock() {
		return target;
	}

	public Result useItemInHand() {
		return itemUse;
	}

	public void setUseItemInHand(Result use) {
		itemUse = use;
	}

	// Cancelled means the clicked block may not be used.
	public boolean isCancelled() {
		return blockDenied;
	}

	// Cancelling denies both the block and the item; lifting it turns a denied item use back into the default.
	public void setCancelled(boolean cancel) {
		blockDenied = cancel;
		if (cancel) {
			itemUse = Result.DENY;
		} else if (itemUse == Result.DENY) {
			itemUse = Result.DEFAULT;
		}
	}
}

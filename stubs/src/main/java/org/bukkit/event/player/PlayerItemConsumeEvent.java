// Stand-in for the host server's Bukkit event API: a player is about to finish eating or drinking an item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent extends PlayerEvent implements Cancellable {
	private final ItemStack eaten;
	private boolean stopped;

	public PlayerItemConsumeEvent(Player player, ItemStack item) {
		super(player);
		eaten = item;
	}

	public ItemStack getItem() {
		return eaten;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

// Stand-in for the host server's Bukkit event API: a player is about to pick an item up off the ground.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerPickupItemEvent extends PlayerEvent implements Cancellable {
	private final Item picked;
	private boolean stopped;

	// No caller asks how many would stay on the ground, so that is not kept.
	public PlayerPickupItemEvent(Player player, Item item, int remaining) {
		super(player);
		picked = item;
	}

	public Item getItem() {
		return picked;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

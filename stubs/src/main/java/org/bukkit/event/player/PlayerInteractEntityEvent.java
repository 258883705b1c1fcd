// Stand-in for the host server's Bukkit event API: a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
	private final Entity target;
	private boolean stopped;

	public PlayerInteractEntityEvent(Player player, Entity clicked) {
		super(player);
		target = clicked;
	}

	public Entity getRightClicked() {
		return target;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

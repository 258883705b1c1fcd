// Stand-in for the host server's Bukkit event API: a player has died; handlers may change the broadcast death message.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityDeathEvent {
	private String message;

	public PlayerDeathEvent(Player dead, List<ItemStack> drops, int droppedExp, String deathMessage) {
		super(dead, drops, droppedExp);
		message = deathMessage;
	}

	@Override
	public Player getEntity() {
		return (Player) super.getEntity();
	}

	public String getDeathMessage() {
		return message;
	}

	public void setDeathMessage(String deathMessage) {
		message = deathMessage;
	}
}

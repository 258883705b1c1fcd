// Stand-in for the host server's Bukkit event API: a player's hunger bar is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
	private int food;
	private boolean stopped;

	public FoodLevelChangeEvent(HumanEntity who, int newLevel) {
		super(who);
		food = newLevel;
	}

	@Override
	public HumanEntity getEntity() {
		return (HumanEntity) super.getEntity();
	}

	public int getFoodLevel() {
		return food;
	}

	// The hunger bar holds 0 to 20 points; other values are pulled into that range.
	public void setFoodLevel(int level) {
		food = level < 0 ? 0 : level > 20 ? 20 : level;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

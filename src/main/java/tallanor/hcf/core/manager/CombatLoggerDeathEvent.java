package tallanor.hcf.core.manager;

import java.util.UUID;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called after a combat logger died and the logged-out player's data was saved.
 */
public class CombatLoggerDeathEvent extends Event {
	private static final HandlerList handlers = new HandlerList();

	public CombatLoggerDeathEvent(LivingEntity entity, UUID uniqueId) {
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

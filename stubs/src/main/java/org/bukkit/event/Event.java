// Stand-in for the host server's Bukkit event API: the root type of every event.
package org.bukkit.event;

public abstract class Event {
	// The stand-in plugin manager finds handlers by their parameter type and never asks for a list; events may override this.
	public HandlerList getHandlers() {
		return new HandlerList();
	}

	public enum Result {
		DENY,
		DEFAULT
	}
}

// Stand-in for the host server's Bukkit event API: an event a handler may call off.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}

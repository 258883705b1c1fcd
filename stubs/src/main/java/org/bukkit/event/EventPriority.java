// Stand-in for the host server's Bukkit event API: when a handler runs; handlers run in the order declared here.
package org.bukkit.event;

public enum EventPriority {
	LOWEST,
	LOW,
	NORMAL,
	HIGH,
	HIGHEST,
	MONITOR
}

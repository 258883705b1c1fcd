// Stand-in for the host server's Bukkit API: the priority of a service provider.
package org.bukkit.plugin;

public enum ServicePriority {
	Lowest, Low, Normal, High, Highest
}

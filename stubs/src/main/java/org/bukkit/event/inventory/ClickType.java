// Stand-in for the host server's Bukkit event API: which mouse button or key made an inventory click.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT
}

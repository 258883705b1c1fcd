// Stand-in for the host server's Bukkit event API: what a player did with the mouse in an interact event.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK,
	RIGHT_CLICK_BLOCK,
	RIGHT_CLICK_AIR
}

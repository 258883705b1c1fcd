package com.brirotor.util;

import org.bukkit.ChatColor;

public class BukkitUtils {

	/**
	 * A struck-through line of 55 dashes, for chat separators.
	 */
	public static final String STRAIGHT_LINE_DEFAULT = ChatColor.STRIKETHROUGH + new String(new char[55]).replace('\0', '-');
}

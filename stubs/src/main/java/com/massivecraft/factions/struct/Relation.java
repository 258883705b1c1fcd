// Small working replacement for the Factions plug-in: how one faction stands to another, with its colour.
package com.massivecraft.factions.struct;

import org.bukkit.ChatColor;

public enum Relation {
	MEMBER(ChatColor.GREEN), ALLY(ChatColor.LIGHT_PURPLE), NEUTRAL(ChatColor.WHITE), ENEMY(ChatColor.RED);

	private final ChatColor color;

	Relation(ChatColor color) {
		this.color = color;
	}

	public ChatColor getColor() {
		return color;
	}

	public boolean isAlly() {
		return this == ALLY;
	}
}

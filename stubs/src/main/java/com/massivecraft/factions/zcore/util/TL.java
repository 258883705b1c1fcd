// Small working replacement for the Factions plug-in: its message texts (String.format patterns) and DTR number format.
package com.massivecraft.factions.zcore.util;

import java.text.DecimalFormat;

/**
 * Fixed texts; toString returns the text, and dc shows at most two decimals.
 */
public enum TL {
	PLAYER_DTR_NOLOSS_WARZONE("§eYou died in the war zone, so your faction lost no DTR."),
	PLAYER_DTR_LOSS_WARZONE("§eYou died in the war zone; your faction loses DTR in this world."),
	PLAYER_DTR_NOLOSS_WILDERNESS("§eYou died in the wilderness, so your faction lost no DTR."),
	PLAYER_DTR_NOLOSS_WORLD("§eDeaths in this world cost no DTR."),
	PLAYER_DTR_NOLOSS_PEACEFUL("§eYour faction is peaceful, so it lost no DTR."),
	FACTION_DEATH("§c%s §edied. Faction DTR: §c%s§e/§c%s");

	public static final DecimalFormat dc = new DecimalFormat("0.##");

	private final String text;

	TL(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}

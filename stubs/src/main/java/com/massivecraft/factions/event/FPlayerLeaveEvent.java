// Small working replacement for the Factions plug-in: fired after a player leaves a faction.
package com.massivecraft.factions.event;

import org.bukkit.event.Event;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;

public class FPlayerLeaveEvent extends Event {

	private final FPlayer fPlayer;
	private final Faction faction;

	public FPlayerLeaveEvent(FPlayer fPlayer, Faction faction) {
		this.fPlayer = fPlayer;
		this.faction = faction;
	}

	public FPlayer getfPlayer() {
		return fPlayer;
	}

	public Faction getFaction() {
		return faction;
	}
}

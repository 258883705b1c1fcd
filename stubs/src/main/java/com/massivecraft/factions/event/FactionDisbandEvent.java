// Small working replacement for the Factions plug-in: fired before a faction is disbanded (it still has its members).
package com.massivecraft.factions.event;

import org.bukkit.event.Event;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;

public class FactionDisbandEvent extends Event {

	private final FPlayer fPlayer;
	private final Faction faction;

	public FactionDisbandEvent(FPlayer fPlayer, Faction faction) {
		this.fPlayer = fPlayer;
		this.faction = faction;
	}

	public FPlayer getFPlayer() {
		return fPlayer;
	}

	public Faction getFaction() {
		return faction;
	}
}

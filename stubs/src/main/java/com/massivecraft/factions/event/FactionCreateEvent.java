// Small working replacement for the Factions plug-in: fired after a faction is created.
package com.massivecraft.factions.event;

import org.bukkit.event.Event;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;

public class FactionCreateEvent extends Event {

	private final FPlayer fPlayer;
	private final Faction faction;

	public FactionCreateEvent(FPlayer fPlayer, Faction faction) {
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

// Small working replacement for the Factions plug-in: fired after a player joins a faction.
package com.massivecraft.factions.event;

import org.bukkit.event.Event;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;

public class FPlayerJoinEvent extends Event {

	private final FPlayer fPlayer;
	private final Faction faction;

	public FPlayerJoinEvent(FPlayer fPlayer, Faction faction) {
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

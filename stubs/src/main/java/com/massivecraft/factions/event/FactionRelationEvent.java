// Small working replacement for the Factions plug-in: fired after the relation between two factions changes.
package com.massivecraft.factions.event;

import org.bukkit.event.Event;

import com.massivecraft.factions.Faction;

public class FactionRelationEvent extends Event {

	private final Faction faction;
	private final Faction targetFaction;

	public FactionRelationEvent(Faction faction, Faction targetFaction) {
		this.faction = faction;
		this.targetFaction = targetFaction;
	}

	public Faction getFaction() {
		return faction;
	}

	public Faction getTargetFaction() {
		return targetFaction;
	}
}

// Small working replacement for the Factions plug-in: fired after the relation between two factions changes.
package com.massivecraft.factions.event;

import org.bukkit.event.Event;

import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.Relation;

public class FactionRelationEvent extends Event {

	private final Faction faction;
	private final Faction targetFaction;
	private final Relation oldRelation;
	private final Relation relation;

	public FactionRelationEvent(Faction faction, Faction targetFaction, Relation oldRelation, Relation relation) {
		this.faction = faction;
		this.targetFaction = targetFaction;
		this.oldRelation = oldRelation;
		this.relation = relation;
	}

	public Faction getFaction() {
		return faction;
	}

	public Faction getTargetFaction() {
		return targetFaction;
	}

	public Relation getOldRelation() {
		return oldRelation;
	}

	public Relation getRelation() {
		return relation;
	}
}

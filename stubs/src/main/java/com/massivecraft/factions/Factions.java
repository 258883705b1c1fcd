// Small working replacement for the Factions plug-in: all factions, the system ones, and the setup calls (create, join, leave, disband, rename, relation).
package com.massivecraft.factions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;

import com.massivecraft.factions.event.FPlayerJoinEvent;
import com.massivecraft.factions.event.FPlayerLeaveEvent;
import com.massivecraft.factions.event.FactionCreateEvent;
import com.massivecraft.factions.event.FactionDisbandEvent;
import com.massivecraft.factions.event.FactionRelationEvent;
import com.massivecraft.factions.event.FactionRenameEvent;
import com.massivecraft.factions.struct.Relation;
import com.massivecraft.factions.struct.Role;

public class Factions {

	public static final String WILDERNESS_ID = "0";
	public static final String SAFEZONE_ID = "-1";
	public static final String WARZONE_ID = "-2";

	private static Factions instance = new Factions();

	private final Map<String, Faction> factions = new LinkedHashMap<String, Faction>();
	private int nextId = 1;

	private Factions() {
		for (Faction system : new Faction[] { new Faction(WILDERNESS_ID, "Wilderness"), new Faction(SAFEZONE_ID, "SafeZone"), new Faction(WARZONE_ID, "WarZone") }) {
			system.setPermanent(true);
			factions.put(system.getId(), system);
		}
	}

	public static Factions getInstance() {
		return instance;
	}

	static void reset() {
		instance = new Factions();
	}

	public Faction getWilderness() {
		return factions.get(WILDERNESS_ID);
	}

	public Faction getNone() {
		return getWilderness();
	}

	public Faction getSafeZone() {
		return factions.get(SAFEZONE_ID);
	}

	public Faction getWarZone() {
		return factions.get(WARZONE_ID);
	}

	public Faction getFactionById(String id) {
		return factions.get(id);
	}

	public Faction getByTag(String tag) {
		for (Faction faction : factions.values()) {
			if (faction.getTag().equalsIgnoreCase(tag)) return faction;
		}
		return null;
	}

	/** The exact tag (any case), else the shortest tag starting with the text, else null. */
	public Faction getBestTagMatch(String text) {
		Faction best = getByTag(text);
		if (best != null) return best;
		for (Faction faction : factions.values()) {
			if (faction.getTag().toLowerCase().startsWith(text.toLowerCase()) && (best == null || faction.getTag().length() < best.getTag().length())) {
				best = faction;
			}
		}
		return best;
	}

	/** Setup call: a new faction led by the player; null if they have one or the tag is taken. */
	public Faction createFaction(FPlayer leader, String tag) {
		if (leader.hasFaction() || getByTag(tag) != null) return null;
		Faction faction = new Faction(String.valueOf(nextId++), tag);
		factions.put(faction.getId(), faction);
		addMember(leader, faction, Role.ADMIN);
		Bukkit.getPluginManager().callEvent(new FactionCreateEvent(leader, faction));
		// The creator joins as its first member.
		Bukkit.getPluginManager().callEvent(new FPlayerJoinEvent(leader, faction));
		return faction;
	}

	/** Setup call: the player becomes a member (NORMAL role); false if they already have a faction. */
	public boolean join(FPlayer fPlayer, Faction faction) {
		if (fPlayer.hasFaction() || !faction.isNormal()) return false;
		addMember(fPlayer, faction, Role.NORMAL);
		Bukkit.getPluginManager().callEvent(new FPlayerJoinEvent(fPlayer, faction));
		return true;
	}

	/** Setup call: the player leaves; a leader alone disbands, a leader with members cannot leave. */
	public boolean leave(FPlayer fPlayer) {
		Faction faction = fPlayer.getFaction();
		if (!fPlayer.hasFaction()) return false;
		if (fPlayer.getRole() == Role.ADMIN) {
			return faction.getFPlayers().size() == 1 && disband(fPlayer, faction);
		}
		faction.members.remove(fPlayer);
		fPlayer.setFaction(getWilderness(), Role.NORMAL);
		Bukkit.getPluginManager().callEvent(new FPlayerLeaveEvent(fPlayer, faction));
		return true;
	}

	/**
	 * Setup call: removes the faction and its claims; its members become factionless. The event
	 * comes first, while the faction still has its members, and the faction object keeps listing them.
	 */
	public boolean disband(FPlayer by, Faction faction) {
		if (!faction.isNormal()) return false;
		Bukkit.getPluginManager().callEvent(new FactionDisbandEvent(by, faction));
		factions.remove(faction.getId());
		Board.getInstance().unclaimAll(faction.getId());
		for (FPlayer member : faction.getFPlayers()) {
			member.setFaction(getWilderness(), Role.NORMAL);
		}
		for (Faction other : factions.values()) {
			other.relations.remove(faction.getId());
		}
		return true;
	}

	/** Setup call: renames unless a listener cancels the event; false if cancelled or the tag is taken. */
	public boolean rename(FPlayer by, Faction faction, String tag) {
		if (getByTag(tag) != null) return false;
		FactionRenameEvent event = new FactionRenameEvent(by, faction);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) return false;
		faction.setTag(tag);
		return true;
	}

	/** Setup call: sets the relation on both sides and fires one event. */
	public void setRelation(Faction faction, Faction target, Relation relation) {
		faction.relations.put(target.getId(), relation);
		target.relations.put(faction.getId(), relation);
		Bukkit.getPluginManager().callEvent(new FactionRelationEvent(faction, target));
	}

	private void addMember(FPlayer fPlayer, Faction faction, Role role) {
		faction.members.add(fPlayer);
		fPlayer.setFaction(faction, role);
	}
}

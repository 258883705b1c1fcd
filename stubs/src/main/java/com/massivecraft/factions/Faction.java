// Small working replacement for the Factions plug-in: a faction (tag, members, relations, home, DTR and flags).
package com.massivecraft.factions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import com.massivecraft.factions.struct.Relation;

/**
 * Holds one faction's tag, members, relations, home, DTR and flags. Two normal factions are ENEMY
 * unless a relation was set, and any system faction gives NEUTRAL. Reading the DTR raises it back
 * to min(Conf.maxDTR, members × Conf.dtrPerPlayer) once neither a lowering setDTR nor the last
 * death falls within Conf.dtrFreezeMillis. Factions edits members and relations.
 */
public class Faction {

	private final String id;
	private String tag;
	final Set<FPlayer> members = new LinkedHashSet<FPlayer>();
	final Map<String, Relation> relations = new HashMap<String, Relation>();
	private Location home;
	private double dtr;
	private long frozenUntil;
	private long lastDeath;
	private int kills;
	private boolean peaceful;
	private boolean permanent;

	Faction(String id, String tag) {
		this.id = id;
		this.tag = tag;
	}

	public String getId() {
		return id;
	}

	public String getTag() {
		return tag;
	}

	void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isWilderness() {
		return id.equals(Factions.WILDERNESS_ID);
	}

	public boolean isSafeZone() {
		return id.equals(Factions.SAFEZONE_ID);
	}

	public boolean isWarZone() {
		return id.equals(Factions.WARZONE_ID);
	}

	/** The no-faction faction is the wilderness. */
	public boolean isNone() {
		return isWilderness();
	}

	public boolean isNormal() {
		return !isWilderness() && !isSafeZone() && !isWarZone();
	}

	public Set<FPlayer> getFPlayers() {
		return members;
	}

	public List<FPlayer> getFPlayersWhereOnline(boolean online) {
		List<FPlayer> list = new ArrayList<FPlayer>();
		for (FPlayer member : members) {
			if ((member.getPlayer() != null) == online) list.add(member);
		}
		return list;
	}

	/** Online members in the order they joined. */
	public List<Player> getOnlinePlayers() {
		List<Player> list = new ArrayList<Player>();
		for (FPlayer member : members) {
			Player player = member.getPlayer();
			if (player != null) list.add(player);
		}
		return list;
	}

	/** The system factions (so two factionless players too): NEUTRAL; same faction: MEMBER; otherwise what was set, ENEMY by default. */
	public Relation getRelationTo(Faction other) {
		if (!isNormal() || !other.isNormal()) return Relation.NEUTRAL;
		if (other == this) return Relation.MEMBER;
		Relation relation = relations.get(other.getId());
		return relation == null ? Relation.ENEMY : relation;
	}

	public boolean hasHome() {
		return home != null;
	}

	public Location getHome() {
		return home;
	}

	public void setHome(Location home) {
		this.home = home;
	}

	public double getMaxDTR() {
		return Math.min(Conf.maxDTR, members.size() * Conf.dtrPerPlayer);
	}

	/** Once the freeze is over the DTR is back at its maximum. */
	public double getDTR() {
		if (!isFrozen() && dtr < getMaxDTR()) dtr = getMaxDTR();
		return dtr;
	}

	/** A lower DTR freezes regeneration for Conf.dtrFreezeMillis. */
	public void setDTR(double value) {
		if (value < getDTR()) frozenUntil = System.currentTimeMillis() + Conf.dtrFreezeMillis;
		dtr = value;
	}

	public boolean isRaidable() {
		return isNormal() && getDTR() <= 0;
	}

	public boolean isFrozen() {
		return System.currentTimeMillis() < Math.max(frozenUntil, lastDeath + Conf.dtrFreezeMillis);
	}

	public void setLastDeath(long time) {
		this.lastDeath = time;
	}

	public int getKills() {
		return kills;
	}

	public void setKills(int kills) {
		this.kills = kills;
	}

	public boolean isPeaceful() {
		return peaceful;
	}

	public void setPeaceful(boolean peaceful) {
		this.peaceful = peaceful;
	}

	public boolean isPermanent() {
		return permanent;
	}

	public void setPermanent(boolean permanent) {
		this.permanent = permanent;
	}

	@Override
	public String toString() {
		return "Faction{id=" + id + ",tag=" + tag + "}";
	}
}

// Small working replacement for the Factions plug-in: the claim map, chunk -> owning faction id.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Location;

public class Board {

	private static Board instance = new Board();

	private final Map<FLocation, String> claims = new HashMap<FLocation, String>();

	public static Board getInstance() {
		return instance;
	}

	static void reset() {
		instance = new Board();
	}

	/** Unclaimed land, and land of a faction that no longer exists, is the wilderness. */
	public Faction getFactionAt(FLocation location) {
		String id = claims.get(location);
		Faction faction = id == null ? null : Factions.getInstance().getFactionById(id);
		return faction == null ? Factions.getInstance().getWilderness() : faction;
	}

	/** Setup call: gives the chunk to the faction; the wilderness unclaims it. */
	public void setFactionAt(Faction faction, FLocation location) {
		if (faction.isWilderness()) {
			claims.remove(location);
		} else {
			claims.put(location, faction.getId());
		}
	}

	/** Setup call: claims the chunk holding the location (e.g. for the safezone or warzone). */
	public void claim(Faction faction, Location location) {
		setFactionAt(faction, new FLocation(location));
	}

	public void unclaimAll(String factionId) {
		Iterator<String> it = claims.values().iterator();
		while (it.hasNext()) {
			if (it.next().equals(factionId)) it.remove();
		}
	}
}

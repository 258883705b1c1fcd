// Small working replacement for the Factions plug-in: the FPlayer of every player seen, by UUID.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Keeps one FPlayer per UUID, made on first lookup; reset() replaces the whole registry.
 */
public class FPlayers {

	private static FPlayers instance = new FPlayers();

	private final Map<String, FPlayer> players = new HashMap<String, FPlayer>();

	public static FPlayers getInstance() {
		return instance;
	}

	static void reset() {
		instance = new FPlayers();
	}

	public FPlayer getByPlayer(Player player) {
		return getByOfflinePlayer(player);
	}

	public FPlayer getByOfflinePlayer(OfflinePlayer player) {
		String id = player.getUniqueId().toString();
		FPlayer fPlayer = players.get(id);
		if (fPlayer == null) {
			fPlayer = new FPlayer(id, player.getName());
			players.put(id, fPlayer);
		} else if (player.getName() != null) {
			fPlayer.setName(player.getName());
		}
		return fPlayer;
	}
}

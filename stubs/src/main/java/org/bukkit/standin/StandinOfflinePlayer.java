// Stand-in server: a player looked up by name or UUID who is not online.
package org.bukkit.standin;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class StandinOfflinePlayer implements OfflinePlayer {
	private final StandinServer server;
	private final String name;
	private final UUID uuid;

	StandinOfflinePlayer(StandinServer server, String name, UUID uuid) {
		this.server = server;
		this.name = name;
		this.uuid = uuid;
	}

	public boolean isOnline() {
		return getPlayer() != null;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Player getPlayer() {
		return server.getPlayer(uuid);
	}

	public boolean hasPlayedBefore() {
		return server.getKnown(uuid) != null;
	}

	public boolean isOp() {
		return name != null && server.isOp(name);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof OfflinePlayer && uuid.equals(((OfflinePlayer) obj).getUniqueId());
	}

	@Override
	public int hashCode() {
		return uuid.hashCode();
	}

	@Override
	public String toString() {
		return "CraftOfflinePlayer[UUID=" + uuid + "]";
	}
}

// Stand-in for the host server's Bukkit API: a player who may or may not be online.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.permissions.ServerOperator;

public interface OfflinePlayer extends ServerOperator {
	boolean isOnline();

	String getName();

	UUID getUniqueId();

	Player getPlayer();

	boolean hasPlayedBefore();
}

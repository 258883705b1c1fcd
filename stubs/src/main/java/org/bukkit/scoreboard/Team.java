// Stand-in for the host server's Bukkit API: a team of entries sharing a name prefix and suffix.
package org.bukkit.scoreboard;

import java.util.Set;

import org.bukkit.OfflinePlayer;

public interface Team {
	String getName();

	String getDisplayName();

	void setDisplayName(String displayName);

	String getPrefix();

	void setPrefix(String prefix);

	String getSuffix();

	void setSuffix(String suffix);

	boolean allowFriendlyFire();

	void setAllowFriendlyFire(boolean enabled);

	boolean canSeeFriendlyInvisibles();

	void setCanSeeFriendlyInvisibles(boolean enabled);

	Set<OfflinePlayer> getPlayers();

	Set<String> getEntries();

	int getSize();

	Scoreboard getScoreboard();

	void addPlayer(OfflinePlayer player);

	void addEntry(String entry);

	boolean removePlayer(OfflinePlayer player);

	boolean removeEntry(String entry);

	void unregister();

	boolean hasPlayer(OfflinePlayer player);

	boolean hasEntry(String entry);
}

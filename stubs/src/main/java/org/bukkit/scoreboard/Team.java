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

	Set<OfflinePlayer> getPlayers();

	Set<String> getEntries();

	int getSize();

	Scoreboard getScoreboard();

	void addEntry(String entry);

	boolean removeEntry(String entry);

	boolean hasEntry(String entry);
}

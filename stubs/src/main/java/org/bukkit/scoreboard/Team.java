// Stand-in for the host server's Bukkit API: a team of entries sharing a name prefix and suffix.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Team {
	String getName();

	String getPrefix();

	void setPrefix(String prefix);

	String getSuffix();

	void setSuffix(String suffix);

	Set<String> getEntries();

	Scoreboard getScoreboard();

	void addEntry(String entry);

	boolean removeEntry(String entry);

	boolean hasEntry(String entry);
}

// Stand-in for the host server's Bukkit API: one plug-in's metadata value.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
	Object value();

	String asString();

	Plugin getOwningPlugin();
}

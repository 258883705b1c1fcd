// Stand-in for the host server's Bukkit API: a root configuration with optional defaults.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
	void setDefaults(Configuration defaults);

	Configuration getDefaults();
}

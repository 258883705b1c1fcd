// Stand-in for the host server's Bukkit API: an object that YAML files store as a map (with a "==" type key).
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
	Map<String, Object> serialize();
}

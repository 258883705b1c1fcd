// Stand-in server: the metadata store behind entities, blocks and worlds (one value per key and plug-in).
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class StandinMetadata {
	private final Map<String, Map<Plugin, MetadataValue>> values = new HashMap<String, Map<Plugin, MetadataValue>>();

	public void set(String key, MetadataValue value) {
		Map<Plugin, MetadataValue> byPlugin = values.get(key);
		if (byPlugin == null) values.put(key, byPlugin = new LinkedHashMap<Plugin, MetadataValue>());
		// A value with no owning plug-in is stored here under a null key; Bukkit's metadata store
		// rejects it.
		byPlugin.put(value.getOwningPlugin(), value);
	}

	public List<MetadataValue> get(String key) {
		Map<Plugin, MetadataValue> byPlugin = values.get(key);
		return byPlugin == null ? new ArrayList<MetadataValue>() : new ArrayList<MetadataValue>(byPlugin.values());
	}

	public boolean has(String key) {
		return values.containsKey(key);
	}

	public void remove(String key, Plugin plugin) {
		Map<Plugin, MetadataValue> byPlugin = values.get(key);
		if (byPlugin == null) return;
		byPlugin.remove(plugin);
		if (byPlugin.isEmpty()) values.remove(key);
	}
}

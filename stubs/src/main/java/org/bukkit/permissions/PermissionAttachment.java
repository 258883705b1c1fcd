// Stand-in for the host server's Bukkit API: a set of permission values a plug-in gives a permissible.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class PermissionAttachment {
	private final Map<String, Boolean> permissions = new LinkedHashMap<String, Boolean>();
	private final Plugin plugin;

	public PermissionAttachment(Plugin plugin) {
		this.plugin = plugin;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public Map<String, Boolean> getPermissions() {
		return new LinkedHashMap<String, Boolean>(permissions);
	}

	public void setPermission(String name, boolean value) {
		permissions.put(name.toLowerCase(), value);
	}
}

// Stand-in for the host server's Bukkit API: plug-ins, listeners and registered permissions.
package org.bukkit.plugin;

import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public interface PluginManager {
	Plugin getPlugin(String name);

	void callEvent(Event event) throws IllegalStateException;

	void registerEvents(Listener listener, Plugin plugin);

	void enablePlugin(Plugin plugin);

	void disablePlugin(Plugin plugin);

	void disablePlugins();

	Permission getPermission(String name);

	void addPermission(Permission perm);

	Set<Permission> getPermissions();
}

// Stand-in for the host server's Bukkit API: services (e.g. an economy) that plug-ins provide to each other.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

	void unregisterAll(Plugin plugin);

	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}

// Stand-in for the host server's Bukkit API: services (e.g. an economy) that plug-ins provide to each other.
package org.bukkit.plugin;

import java.util.Collection;

public interface ServicesManager {
	<T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

	void unregisterAll(Plugin plugin);

	<T> T load(Class<T> service);

	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);

	<T> Collection<RegisteredServiceProvider<T>> getRegistrations(Class<T> service);

	<T> boolean isProvidedFor(Class<T> service);
}

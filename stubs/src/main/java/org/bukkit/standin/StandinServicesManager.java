// Stand-in server: the services manager (providers ordered by priority, highest first).
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;

public class StandinServicesManager implements ServicesManager {
	private final Map<Class<?>, List<RegisteredServiceProvider<?>>> providers = new HashMap<Class<?>, List<RegisteredServiceProvider<?>>>();

	/**
	 * Unlike Bukkit, which fires a ServiceRegisterEvent for each registration, this stub fires no
	 * event, and unregisterAll fires no ServiceUnregisterEvent either.
	 */
	public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		List<RegisteredServiceProvider<?>> list = providers.get(service);
		if (list == null) providers.put(service, list = new ArrayList<RegisteredServiceProvider<?>>());
		list.add(new RegisteredServiceProvider<T>(service, provider, priority, plugin));
		Collections.sort(list);
	}

	public void unregisterAll(Plugin plugin) {
		for (List<RegisteredServiceProvider<?>> list : providers.values()) {
			for (Iterator<RegisteredServiceProvider<?>> it = list.iterator(); it.hasNext();) if (it.next().getPlugin() == plugin) it.remove();
		}
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		List<RegisteredServiceProvider<?>> list = providers.get(service);
		return list == null || list.isEmpty() ? null : (RegisteredServiceProvider<T>) list.get(0);
	}
}

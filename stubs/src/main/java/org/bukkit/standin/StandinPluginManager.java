// Stand-in server: the plugin manager (plug-ins, @EventHandler dispatch by parameter type, permissions).
package org.bukkit.standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class StandinPluginManager implements PluginManager {
	private final StandinServer server;
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final Map<String, Permission> permissions = new LinkedHashMap<String, Permission>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static final class Handler {
		final Object listener;
		final Method method;
		final EventPriority priority;
		final boolean ignoreCancelled;
		final Plugin plugin;

		Handler(Object listener, Method method, EventHandler annotation, Plugin plugin) {
			this.listener = listener;
			this.method = method;
			this.priority = annotation.priority();
			this.ignoreCancelled = annotation.ignoreCancelled();
			this.plugin = plugin;
		}
	}

	StandinPluginManager(StandinServer server) {
		this.server = server;
	}

	void addPlugin(Plugin plugin) {
		plugins.add(plugin);
	}

	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins) if (plugin.getName().equals(name)) return plugin;
		return null;
	}

	/** As in Bukkit, these events have their own handler list: handlers of a superclass (e.g. PlayerMoveEvent) do not receive them. */
	private static final List<Class<?>> OWN_HANDLER_LIST = Arrays.<Class<?>>asList(PlayerTeleportEvent.class, PlayerPortalEvent.class, PotionSplashEvent.class);

	/**
	 * Bukkit throws when a handler's parameter is an event class without its own handler list,
	 * Event itself for one, but here such a handler is registered and receives every event that is
	 * an instance of it.
	 */
	private static boolean receives(Class<?> parameter, Event event) {
		if (!parameter.isInstance(event)) return false;
		for (Class<?> c = event.getClass(); c != parameter; c = c.getSuperclass()) if (OWN_HANDLER_LIST.contains(c)) return false;
		return true;
	}

	public void callEvent(Event event) {
		List<Handler> matching = new ArrayList<Handler>();
		for (Handler handler : handlers) if (receives(handler.method.getParameterTypes()[0], event)) matching.add(handler);
		Collections.sort(matching, new Comparator<Handler>() {
			public int compare(Handler a, Handler b) {
				return a.priority.ordinal() - b.priority.ordinal();
			}
		});
		for (Handler handler : matching) {
			if (handler.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try {
				handler.method.invoke(Modifier.isStatic(handler.method.getModifiers()) ? null : handler.listener, event);
			} catch (InvocationTargetException ex) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, handler.plugin + ": " + handler.method.getName() + " threw on " + event.getClass().getSimpleName(), ex.getCause());
			} catch (IllegalAccessException ex) {
				throw new IllegalStateException(ex);
			}
		}
	}

	/** Registers every @EventHandler method (any visibility, static too) of the listener's class and its superclasses. */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Bukkit throws IllegalPluginAccessException when the plugin is not enabled; this stub
		// registers the listener of a disabled plugin as well.
		Set<String> seen = new HashSet<String>();
		for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			// Bukkit reads the listener class's public methods and its own declared ones, so a
			// non-public handler in a superclass is missed there but registered by this stub.
			for (Method method : c.getDeclaredMethods()) {
				EventHandler annotation = method.getAnnotation(EventHandler.class);
				if (annotation == null || method.isBridge() || method.isSynthetic()) continue;
				Class<?>[] params = method.getParameterTypes();
				if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
					Logger.getLogger("Minecraft").severe(plugin + ": @EventHandler " + method + " must take one Event; skipped");
					continue;
				}
				if (!seen.add(method.getName() + "(" + params[0].getName() + ")")) continue;
				method.setAccessible(true);
				handlers.add(new Handler(listener, method, annotation, plugin));
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) return;
		try {
			JavaPluginLoader.setEnabled((JavaPlugin) plugin, true);
		} catch (Throwable ex) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, plugin + " failed to enable", ex);
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) return;
		try {
			JavaPluginLoader.setEnabled((JavaPlugin) plugin, false);
		} catch (Throwable ex) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, plugin + " failed to disable", ex);
		}
		server.getScheduler().cancelTasks(plugin);
		server.getServicesManager().unregisterAll(plugin);
		for (Iterator<Handler> it = handlers.iterator(); it.hasNext();) if (it.next().plugin == plugin) it.remove();
	}

	public void disablePlugins() {
		for (int i = plugins.size() - 1; i >= 0; i--) disablePlugin(plugins.get(i));
	}

	public Permission getPermission(String name) {
		return permissions.get(name.toLowerCase());
	}

	public void addPermission(Permission perm) {
		String name = perm.getName().toLowerCase();
		if (permissions.containsKey(name)) throw new IllegalArgumentException("permission " + name + " exists already");
		permissions.put(name, perm);
	}

	public Set<Permission> getPermissions() {
		return new LinkedHashSet<Permission>(permissions.values());
	}
}

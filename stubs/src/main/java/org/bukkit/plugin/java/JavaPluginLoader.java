// Stand-in for the host server's Bukkit API: creates, enables and disables JavaPlugin instances for the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
	static final ThreadLocal<Object[]> PENDING = new ThreadLocal<Object[]>();

	private JavaPluginLoader() {
	}

	/** Instantiates the main class of a description; the plug-in sees its server, data folder and file from its constructor on. */
	public static JavaPlugin load(Server server, PluginDescriptionFile description, File file, File dataFolder, ClassLoader loader) throws Exception {
		Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
		PENDING.set(new Object[] { server, description, file, dataFolder });
		try {
			return main.getConstructor().newInstance();
		} finally {
			PENDING.remove();
		}
	}

	public static void setEnabled(JavaPlugin plugin, boolean enabled) {
		plugin.setEnabled(enabled);
	}
}

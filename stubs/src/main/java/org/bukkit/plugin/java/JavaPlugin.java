// Stand-in for the host server's Bukkit API: the base class of plug-ins (config, data folder, resources, commands).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private boolean isEnabled = false;
	private Server server;
	private PluginDescriptionFile description;
	private File file;
	private File dataFolder;
	private ClassLoader classLoader;
	private File configFile;
	private FileConfiguration newConfig;
	private Logger logger;

	public JavaPlugin() {
		Object[] pending = JavaPluginLoader.PENDING.get();
		if (pending == null) return;
		server = (Server) pending[0];
		description = (PluginDescriptionFile) pending[1];
		file = (File) pending[2];
		dataFolder = (File) pending[3];
		classLoader = (ClassLoader) pending[4];
		configFile = new File(dataFolder, "config.yml");
		logger = Logger.getLogger(description.getName());
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	protected File getFile() {
		return file;
	}

	protected final ClassLoader getClassLoader() {
		return classLoader;
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final Server getServer() {
		return server;
	}

	public final boolean isEnabled() {
		return isEnabled;
	}

	protected final void setEnabled(boolean enabled) {
		if (isEnabled == enabled) return;
		isEnabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}

	public FileConfiguration getConfig() {
		if (newConfig == null) reloadConfig();
		return newConfig;
	}

	public void reloadConfig() {
		newConfig = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null) newConfig.setDefaults(YamlConfiguration.loadConfiguration(defaults));
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException ex) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile, ex);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) saveResource("config.yml", false);
	}

	public void saveResource(String resourcePath, boolean replace) {
		if (resourcePath == null || resourcePath.length() == 0) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
		resourcePath = resourcePath.replace('\\', '/');
		InputStream in = getResource(resourcePath);
		if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
		File outFile = new File(dataFolder, resourcePath);
		outFile.getParentFile().mkdirs();
		try {
			if (!outFile.exists() || replace) {
				OutputStream out = new FileOutputStream(outFile);
				byte[] buf = new byte[4096];
				for (int len; (len = in.read(buf)) > 0;) out.write(buf, 0, len);
				out.close();
			} else {
				logger.log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
			}
			in.close();
		} catch (IOException ex) {
			logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
		}
	}

	/** A file of the plug-in's own jar or classes folder (never of the server's classpath; a plug-in loaded without a file has none). */
	public InputStream getResource(String filename) {
		try {
			if (file == null) return null;
			if (file.isDirectory()) {
				File inFolder = new File(file, filename);
				return inFolder.isFile() ? new FileInputStream(inFolder) : null;
			}
			URL url = ((URLClassLoader) classLoader).findResource(filename);
			if (url == null) return null;
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException ex) {
			return null;
		}
	}

	public PluginCommand getCommand(String name) {
		PluginCommand command = server.getPluginCommand(name.toLowerCase());
		if (command == null || command.getPlugin() != this) command = server.getPluginCommand(description.getName().toLowerCase() + ":" + name.toLowerCase());
		return command != null && command.getPlugin() == this ? command : null;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public void onLoad() {
	}

	public void onDisable() {
	}

	public void onEnable() {
	}

	public Logger getLogger() {
		return logger;
	}

	public final String getName() {
		return description.getName();
	}

	@Override
	public String toString() {
		return description.getFullName();
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		for (Plugin plugin : org.bukkit.Bukkit.getPluginManager().getPlugins()) {
			if (clazz.isInstance(plugin)) return clazz.cast(plugin);
		}
		throw new IllegalArgumentException(clazz + " is not a loaded plugin");
	}
}

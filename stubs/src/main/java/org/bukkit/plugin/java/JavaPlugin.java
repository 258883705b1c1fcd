// Stand-in for the host server's Bukkit API: the base class of plug-ins (config, data folder, resources, commands).
package org.bukkit.plugin.java;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private boolean enabled;
	private Server server;
	private PluginDescriptionFile description;
	/** The jar or classes folder the plug-in came from; null for one found on the server's own classpath. */
	private File source;
	private File dataFolder;
	private File configFile;
	private FileConfiguration config;
	private Logger logger;

	public JavaPlugin() {
		Object[] given = JavaPluginLoader.PENDING.get();
		if (given == null) return;
		server = (Server) given[0];
		description = (PluginDescriptionFile) given[1];
		source = (File) given[2];
		dataFolder = (File) given[3];
		configFile = new File(dataFolder, "config.yml");
		logger = Logger.getLogger(description.getName());
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final Server getServer() {
		return server;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	/** Turning on runs onEnable, turning off runs onDisable; asking for the current state does nothing. */
	protected final void setEnabled(boolean on) {
		if (enabled == on) return;
		enabled = on;
		if (on) onEnable();
		else onDisable();
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/** Reads config.yml from the data folder; the copy shipped in the jar gives the defaults. */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		InputStream shipped = getResource("config.yml");
		if (shipped != null) config.setDefaults(YamlConfiguration.loadConfiguration(shipped));
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException ex) {
			logger.log(Level.SEVERE, getName() + " could not write " + configFile, ex);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) saveResource("config.yml", false);
	}

	/** Copies a file of the plug-in's jar into its data folder; an existing copy stays unless replace is set. */
	public void saveResource(String resourcePath, boolean replace) {
		InputStream in = getResource(resourcePath);
		if (in == null) throw new IllegalArgumentException(getName() + " ships no file " + resourcePath);
		File target = new File(dataFolder, resourcePath);
		try {
			byte[] bytes = readAll(in);
			if (target.exists() && !replace) return;
			target.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(target);
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
		} catch (IOException ex) {
			logger.log(Level.SEVERE, getName() + " could not write " + target, ex);
		}
	}

	/** A file of the plug-in's own jar or classes folder, read into memory (null if it has none). */
	public InputStream getResource(String filename) {
		if (source == null) return null;
		try {
			if (source.isDirectory()) {
				File file = new File(source, filename);
				return file.isFile() ? new FileInputStream(file) : null;
			}
			JarFile jar = new JarFile(source);
			try {
				ZipEntry entry = jar.getEntry(filename);
				return entry == null ? null : new ByteArrayInputStream(readAll(jar.getInputStream(entry)));
			} finally {
				jar.close();
			}
		} catch (IOException ex) {
			return null;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] chunk = new byte[8192];
			for (int n = in.read(chunk); n != -1; n = in.read(chunk)) bytes.write(chunk, 0, n);
		} finally {
			in.close();
		}
		return bytes.toByteArray();
	}

	/** A command of this plug-in's plugin.yml, under its own name or as "plugin:name". */
	public PluginCommand getCommand(String name) {
		for (String label : new String[] { name, getName() + ":" + name }) {
			PluginCommand command = server.getPluginCommand(label);
			if (command != null && command.getPlugin() == this) return command;
		}
		return null;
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
}

package tallanor.hcf.core.utils;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import tallanor.hcf.core.MainHCF;

/**
 * A YAML file in the data folder. The jar's copy is written there first if the file is absent.
 */
public class ConfigurationFile {

	private final File file;
	private FileConfiguration config;

	public ConfigurationFile(String name, MainHCF plugin) {
		this.file = new File(plugin.getDataFolder(), name);
		if (!this.file.exists() && plugin.getResource(name) != null) {
			plugin.saveResource(name, false);
		}
		this.reloadConfig();
	}

	public FileConfiguration getConfig() {
		return this.config;
	}

	public File getFile() {
		return this.file;
	}

	public void reloadConfig() {
		this.config = YamlConfiguration.loadConfiguration(this.file);
	}
}

package com.brirotor.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The YAML file NAME.yml in the plugin's data folder, loaded when built; save() writes it back.
 */
public class Config extends YamlConfiguration {

	private final File file;

	public Config(JavaPlugin plugin, String name) {
		this.file = new File(plugin.getDataFolder(), name + ".yml");
		if (this.file.exists()) {
			try {
				this.load(this.file);
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
		}
	}

	public void save() {
		try {
			this.save(this.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

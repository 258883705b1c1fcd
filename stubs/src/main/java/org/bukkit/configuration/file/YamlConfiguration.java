// Stand-in for the host server's Bukkit API: a YAML file configuration on SnakeYAML (block style; "==" maps are objects).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setIndent(2);
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setAllowUnicode(true);
		options.setWidth(Integer.MAX_VALUE);
		return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
	}

	@Override
	public String saveToString() {
		// No header comment is kept or written here, unlike Bukkit's YamlConfiguration, which can
		// put its options' header as # lines ahead of the dump.
		String dump = yaml().dump(plain(this));
		return dump.equals("{}\n") ? "" : dump;
	}

	/** A value as plain maps, lists and scalars for dumping. */
	private static Object plain(Object value) {
		if (value instanceof ConfigurationSection) {
			Map<String, Object> result = new LinkedHashMap<String, Object>();
			for (String key : ((ConfigurationSection) value).getKeys(false)) {
				Object child = ((ConfigurationSection) value).get(key, null);
				if (child != null) result.put(key, plain(child));
			}
			return result;
		}
		if (value instanceof Vector) {
			Map<String, Object> result = new LinkedHashMap<String, Object>();
			result.put("==", "Vector");
			result.putAll(((Vector) value).toMap());
			return result;
		}
		if (value instanceof Map) {
			Map<String, Object> result = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) result.put(String.valueOf(entry.getKey()), plain(entry.getValue()));
			return result;
		}
		if (value instanceof Object[]) value = java.util.Arrays.asList((Object[]) value);
		if (value instanceof Collection) {
			List<Object> result = new ArrayList<Object>();
			for (Object element : (Collection<?>) value) result.add(plain(element));
			return result;
		}
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) return value;
		return value.toString();
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object input;
		try {
			input = yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
		if (input == null) return;
		if (!(input instanceof Map)) throw new InvalidConfigurationException("the YAML text is not a map of keys");
		toSections((Map<?, ?>) construct(input), this);
	}

	private static void toSections(Map<?, ?> input, ConfigurationSection section) {
		for (Map.Entry<?, ?> entry : input.entrySet()) {
			String key = String.valueOf(entry.getKey());
			if (entry.getValue() instanceof Map) toSections((Map<?, ?>) entry.getValue(), section.createSection(key));
			else section.set(key, entry.getValue());
		}
	}

	/** Turns every map with a "==" type key (at any depth) into its object. */
	private static Object construct(Object value) {
		if (value instanceof Map) {
			Map<String, Object> result = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) result.put(String.valueOf(entry.getKey()), construct(entry.getValue()));
			return result.containsKey("==") ? deserialize(result) : result;
		}
		if (value instanceof List) {
			List<Object> result = new ArrayList<Object>();
			for (Object element : (List<?>) value) result.add(construct(element));
			return result;
		}
		return value;
	}

	/** Only vectors are stored as "==" maps. */
	private static Object deserialize(Map<String, Object> args) {
		Object kind = args.get("==");
		// Only the "Vector" alias is rebuilt here. Bukkit's loader builds any
		// ConfigurationSerializable type registered under its alias.
		if ("Vector".equals(kind)) return Vector.fromMap(args);
		throw new IllegalArgumentException("no stored object of type " + kind);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException ignored) {
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "unreadable YAML file " + file, e);
		} catch (InvalidConfigurationException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "unreadable YAML file " + file, e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(stream);
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "unreadable YAML stream", e);
		} catch (InvalidConfigurationException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "unreadable YAML stream", e);
		}
		return config;
	}
}

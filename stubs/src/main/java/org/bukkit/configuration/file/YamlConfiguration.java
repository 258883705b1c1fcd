// Stand-in for the host server's Bukkit API: a YAML file configuration on SnakeYAML (block style; "==" maps are objects).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
	private static final String ITEM_STACK = "org.bukkit.inventory.ItemStack";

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
		if (options().copyDefaults() && getDefaults() != null) {
			for (String key : getDefaults().getKeys(true)) {
				Object value = getDefaults().get(key);
				if (!(value instanceof ConfigurationSection) && get(key, null) == null) set(key, value);
			}
		}
		String dump = yaml().dump(plain(this));
		if (dump.equals("{}\n")) dump = "";
		StringBuilder header = new StringBuilder();
		if (options().header() != null) {
			for (String line : options().header().split("\n")) header.append("# ").append(line).append('\n');
			header.append('\n');
		}
		return header + dump;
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
		if (value instanceof ConfigurationSerializable || value instanceof ItemStack) {
			Map<String, Object> result = new LinkedHashMap<String, Object>();
			result.put("==", value instanceof Vector ? "Vector" : value instanceof ItemStack ? ITEM_STACK : value.getClass().getName());
			Map<String, Object> fields = value instanceof ItemStack ? ((ItemStack) value).serialize() : ((ConfigurationSerializable) value).serialize();
			for (Map.Entry<String, Object> entry : fields.entrySet()) result.put(entry.getKey(), plain(entry.getValue()));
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
		if (!(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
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

	private static Object deserialize(Map<String, Object> args) {
		String alias = String.valueOf(args.get("=="));
		if (alias.equals("Vector")) return Vector.deserialize(args);
		if (alias.equals(ITEM_STACK) || alias.equals("ItemStack")) return ItemStack.deserialize(args);
		try {
			Class<?> clazz = Class.forName(alias, true, Thread.currentThread().getContextClassLoader());
			for (String name : new String[] { "deserialize", "valueOf" }) {
				try {
					Method method = clazz.getMethod(name, Map.class);
					return method.invoke(null, args);
				} catch (NoSuchMethodException ignored) {
				}
			}
			return clazz.getConstructor(Map.class).newInstance(args);
		} catch (Exception e) {
			throw new IllegalArgumentException("Could not deserialize " + alias, e);
		}
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException ignored) {
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
		} catch (InvalidConfigurationException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(stream);
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration from stream", e);
		} catch (InvalidConfigurationException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration from stream", e);
		}
		return config;
	}
}

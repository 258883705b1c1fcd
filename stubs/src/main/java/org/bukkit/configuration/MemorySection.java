// Stand-in for the host server's Bukkit API: a configuration section kept in an ordered map ('.' separates path parts).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final Configuration root;
	private final ConfigurationSection parent;
	private final String path;
	private final String fullPath;

	protected MemorySection() {
		if (!(this instanceof Configuration)) throw new IllegalStateException("Cannot construct a root MemorySection when not a Configuration");
		this.path = "";
		this.fullPath = "";
		this.parent = null;
		this.root = (Configuration) this;
	}

	protected MemorySection(ConfigurationSection parent, String path) {
		this.path = path;
		this.parent = parent;
		this.root = parent.getRoot();
		this.fullPath = createPath(parent, path);
	}

	public static String createPath(ConfigurationSection section, String key) {
		String prefix = section.getCurrentPath();
		return prefix == null || prefix.length() == 0 ? key : prefix + "." + key;
	}

	private boolean copyDefaults() {
		return root != null && root.options().copyDefaults();
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> result = new LinkedHashSet<String>();
		ConfigurationSection defaults = getDefaultSection();
		if (defaults != null && copyDefaults()) result.addAll(defaults.getKeys(deep));
		collect(this, "", deep, result, null);
		return result;
	}

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		ConfigurationSection defaults = getDefaultSection();
		if (defaults != null && copyDefaults()) result.putAll(defaults.getValues(deep));
		collect(this, "", deep, null, result);
		return result;
	}

	private static void collect(MemorySection section, String prefix, boolean deep, Set<String> keys, Map<String, Object> values) {
		for (Map.Entry<String, Object> entry : section.map.entrySet()) {
			String key = prefix + entry.getKey();
			if (keys != null) keys.add(key);
			if (values != null) values.put(key, entry.getValue());
			if (deep && entry.getValue() instanceof MemorySection) collect((MemorySection) entry.getValue(), key + ".", true, keys, values);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean isSet(String path) {
		if (copyDefaults()) return contains(path);
		return get(path, null) != null;
	}

	public String getCurrentPath() {
		return fullPath;
	}

	public String getName() {
		return path;
	}

	public Configuration getRoot() {
		return root;
	}

	public ConfigurationSection getParent() {
		return parent;
	}

	public void addDefault(String path, Object value) {
		root.addDefault(createPath(this, path), value);
	}

	public ConfigurationSection getDefaultSection() {
		Configuration defaults = root == null ? null : root.getDefaults();
		if (defaults == null) return null;
		return fullPath.length() == 0 ? defaults : defaults.getConfigurationSection(fullPath);
	}

	protected Object getDefault(String path) {
		Configuration defaults = root == null ? null : root.getDefaults();
		return defaults == null ? null : defaults.get(createPath(this, path));
	}

	public Object get(String path) {
		return get(path, getDefault(path));
	}

	public Object get(String path, Object def) {
		if (path.length() == 0) return this;
		MemorySection section = this;
		String[] parts = path.split("\\.", -1);
		for (int i = 0; i < parts.length - 1; i++) {
			Object child = section.map.get(parts[i]);
			if (!(child instanceof MemorySection)) return def;
			section = (MemorySection) child;
		}
		Object result = section.map.get(parts[parts.length - 1]);
		return result == null ? def : result;
	}

	public void set(String path, Object value) {
		String[] parts = path.split("\\.", -1);
		MemorySection section = walk(parts, value != null);
		if (section == null) return;
		if (value == null) section.map.remove(parts[parts.length - 1]);
		else section.map.put(parts[parts.length - 1], value);
	}

	/** The section holding the last part of a path, creating missing sections when asked. */
	private MemorySection walk(String[] parts, boolean create) {
		MemorySection section = this;
		for (int i = 0; i < parts.length - 1; i++) {
			Object child = section.map.get(parts[i]);
			if (!(child instanceof MemorySection)) {
				if (!create) return null;
				child = new MemorySection(section, parts[i]);
				section.map.put(parts[i], child);
			}
			section = (MemorySection) child;
		}
		return section;
	}

	public ConfigurationSection createSection(String path) {
		String[] parts = path.split("\\.", -1);
		MemorySection section = walk(parts, true);
		MemorySection result = new MemorySection(section, parts[parts.length - 1]);
		section.map.put(parts[parts.length - 1], result);
		return result;
	}

	public ConfigurationSection createSection(String path, Map<?, ?> map) {
		ConfigurationSection section = createSection(path);
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			if (entry.getValue() instanceof Map) section.createSection(entry.getKey().toString(), (Map<?, ?>) entry.getValue());
			else section.set(entry.getKey().toString(), entry.getValue());
		}
		return section;
	}

	public String getString(String path) {
		Object def = getDefault(path);
		return getString(path, def != null ? def.toString() : null);
	}

	public String getString(String path, String def) {
		Object val = get(path, def);
		return val != null ? val.toString() : def;
	}

	public int getInt(String path) {
		Object def = getDefault(path);
		return getInt(path, def instanceof Number ? ((Number) def).intValue() : 0);
	}

	public int getInt(String path, int def) {
		Object val = get(path, def);
		return val instanceof Number ? ((Number) val).intValue() : def;
	}

	public boolean getBoolean(String path) {
		Object def = getDefault(path);
		return getBoolean(path, def instanceof Boolean ? (Boolean) def : false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object val = get(path, def);
		return val instanceof Boolean ? (Boolean) val : def;
	}

	public double getDouble(String path) {
		Object def = getDefault(path);
		return getDouble(path, def instanceof Number ? ((Number) def).doubleValue() : 0);
	}

	public double getDouble(String path, double def) {
		Object val = get(path, def);
		return val instanceof Number ? ((Number) val).doubleValue() : def;
	}

	public long getLong(String path) {
		Object def = getDefault(path);
		return getLong(path, def instanceof Number ? ((Number) def).longValue() : 0);
	}

	public long getLong(String path, long def) {
		Object val = get(path, def);
		return val instanceof Number ? ((Number) val).longValue() : def;
	}

	public List<?> getList(String path) {
		Object def = getDefault(path);
		return getList(path, def instanceof List ? (List<?>) def : null);
	}

	public List<?> getList(String path, List<?> def) {
		Object val = get(path, def);
		return val instanceof List ? (List<?>) val : def;
	}

	public List<String> getStringList(String path) {
		List<?> list = getList(path);
		List<String> result = new ArrayList<String>();
		if (list == null) return result;
		for (Object object : list) {
			if (object instanceof String || object instanceof Number || object instanceof Boolean || object instanceof Character) result.add(String.valueOf(object));
		}
		return result;
	}

	public List<Integer> getIntegerList(String path) {
		List<?> list = getList(path);
		List<Integer> result = new ArrayList<Integer>();
		if (list == null) return result;
		for (Object object : list) {
			if (object instanceof Number) result.add(((Number) object).intValue());
			else if (object instanceof String) {
				try {
					result.add(Integer.valueOf((String) object));
				} catch (NumberFormatException ignored) {
				}
			}
		}
		return result;
	}

	public Vector getVector(String path) {
		Object def = getDefault(path);
		return getVector(path, def instanceof Vector ? (Vector) def : null);
	}

	public Vector getVector(String path, Vector def) {
		Object val = get(path, def);
		return val instanceof Vector ? (Vector) val : def;
	}

	public ItemStack getItemStack(String path) {
		Object def = getDefault(path);
		return getItemStack(path, def instanceof ItemStack ? (ItemStack) def : null);
	}

	public ItemStack getItemStack(String path, ItemStack def) {
		Object val = get(path, def);
		return val instanceof ItemStack ? (ItemStack) val : def;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object val = get(path, null);
		if (val != null) return val instanceof ConfigurationSection ? (ConfigurationSection) val : null;
		return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[path='" + fullPath + "', root='" + (root == null ? null : root.getClass().getSimpleName()) + "']";
	}
}

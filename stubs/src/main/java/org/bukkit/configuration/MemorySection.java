// Stand-in for the host server's Bukkit API: a configuration section kept in an ordered map ('.' separates path parts).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.util.Vector;

public class MemorySection implements ConfigurationSection {
	/** This section's own entries: plain values and child sections. */
	protected final Map<String, Object> entries = new LinkedHashMap<String, Object>();
	private final Configuration top;
	private final String key;
	private final String dotted;

	/** Only a Configuration is a section without a parent: it is its own top. */
	protected MemorySection() {
		if (!(this instanceof Configuration)) throw new IllegalStateException(getClass().getName() + " needs a parent section");
		top = (Configuration) this;
		key = "";
		dotted = "";
	}

	protected MemorySection(ConfigurationSection parent, String path) {
		top = parent.getRoot();
		key = path;
		dotted = parent.getCurrentPath().length() == 0 ? path : parent.getCurrentPath() + "." + path;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		addKeys("", deep, keys);
		return keys;
	}

	private void addKeys(String prefix, boolean deep, Set<String> keys) {
		for (Map.Entry<String, Object> entry : entries.entrySet()) {
			keys.add(prefix + entry.getKey());
			if (deep && entry.getValue() instanceof MemorySection) ((MemorySection) entry.getValue()).addKeys(prefix + entry.getKey() + ".", true, keys);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getCurrentPath() {
		return dotted;
	}

	public String getName() {
		return key;
	}

	public Configuration getRoot() {
		return top;
	}

	/** What the top's default configuration holds at this path (null without defaults). */
	private Object fromDefaults(String path) {
		Configuration defaults = top.getDefaults();
		if (defaults == null) return null;
		return defaults.get(dotted.length() == 0 ? path : dotted + "." + path);
	}

	public Object get(String path) {
		return get(path, fromDefaults(path));
	}

	public Object get(String path, Object def) {
		if (path.length() == 0) return this;
		String[] parts = path.split("\\.", -1);
		MemorySection holder = holderOf(parts, false);
		Object found = holder == null ? null : holder.entries.get(parts[parts.length - 1]);
		return found != null ? found : def;
	}

	public void set(String path, Object value) {
		String[] parts = path.split("\\.", -1);
		MemorySection holder = holderOf(parts, value != null);
		if (value != null) holder.entries.put(parts[parts.length - 1], value);
		else if (holder != null) holder.entries.remove(parts[parts.length - 1]);
	}

	/** The section that holds the last part of the path; missing sections on the way are made if asked, else null. */
	private MemorySection holderOf(String[] parts, boolean make) {
		MemorySection at = this;
		for (int i = 0; i + 1 < parts.length; i++) {
			Object next = at.entries.get(parts[i]);
			if (!(next instanceof MemorySection)) {
				if (!make) return null;
				next = new MemorySection(at, parts[i]);
				at.entries.put(parts[i], next);
			}
			at = (MemorySection) next;
		}
		return at;
	}

	public ConfigurationSection createSection(String path) {
		String[] parts = path.split("\\.", -1);
		MemorySection holder = holderOf(parts, true);
		MemorySection made = new MemorySection(holder, parts[parts.length - 1]);
		holder.entries.put(parts[parts.length - 1], made);
		return made;
	}

	/** The own value if it is of the kind asked for, else the default configuration's if it is, else the fallback. */
	private Object ofKind(String path, Class<?> kind, Object fallback) {
		Object own = get(path, null);
		if (kind.isInstance(own)) return own;
		Object backup = fromDefaults(path);
		return kind.isInstance(backup) ? backup : fallback;
	}

	public String getString(String path) {
		Object text = ofKind(path, Object.class, null);
		return text == null ? null : text.toString();
	}

	public String getString(String path, String def) {
		Object own = get(path, null);
		return own == null ? def : own.toString();
	}

	public int getInt(String path) {
		return ((Number) ofKind(path, Number.class, 0)).intValue();
	}

	public boolean getBoolean(String path) {
		return (Boolean) ofKind(path, Boolean.class, false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object own = get(path, null);
		return own instanceof Boolean ? (Boolean) own : def;
	}

	public long getLong(String path) {
		return ((Number) ofKind(path, Number.class, 0)).longValue();
	}

	public long getLong(String path, long def) {
		Object own = get(path, null);
		return own instanceof Number ? ((Number) own).longValue() : def;
	}

	public List<?> getList(String path) {
		return (List<?>) ofKind(path, List.class, null);
	}

	/** The list's scalars (text, numbers, booleans) as text; empty when there is no list. */
	public List<String> getStringList(String path) {
		List<String> texts = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null) {
			for (Object element : list) {
				if (element instanceof String || element instanceof Number || element instanceof Boolean) texts.add(element.toString());
			}
		}
		return texts;
	}

	/** The list's numbers and numeric texts as ints; empty when there is no list. */
	public List<Integer> getIntegerList(String path) {
		List<Integer> numbers = new ArrayList<Integer>();
		List<?> list = getList(path);
		if (list == null) return numbers;
		for (Object element : list) {
			if (element instanceof Number) {
				numbers.add(((Number) element).intValue());
			} else if (element instanceof String) {
				try {
					numbers.add(Integer.valueOf((String) element));
				} catch (NumberFormatException notANumber) {
				}
			}
		}
		return numbers;
	}

	public Vector getVector(String path) {
		return (Vector) ofKind(path, Vector.class, null);
	}

	/** The section at the path; one that only the defaults hold is first made here, empty. */
	public ConfigurationSection getConfigurationSection(String path) {
		Object own = get(path, null);
		if (own == null && fromDefaults(path) instanceof ConfigurationSection) own = createSection(path);
		return own instanceof ConfigurationSection ? (ConfigurationSection) own : null;
	}

	@Override
	public String toString() {
		return "section '" + dotted + "' of " + top.getClass().getSimpleName();
	}
}

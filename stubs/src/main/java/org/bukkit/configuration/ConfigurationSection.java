// Stand-in for the host server's Bukkit API: a section of a configuration (dotted paths).
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

import org.bukkit.util.Vector;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	boolean contains(String path);

	String getCurrentPath();

	String getName();

	Configuration getRoot();

	Object get(String path);

	Object get(String path, Object def);

	void set(String path, Object value);

	ConfigurationSection createSection(String path);

	String getString(String path);

	String getString(String path, String def);

	int getInt(String path);

	boolean getBoolean(String path);

	boolean getBoolean(String path, boolean def);

	long getLong(String path);

	long getLong(String path, long def);

	List<?> getList(String path);

	List<String> getStringList(String path);

	List<Integer> getIntegerList(String path);

	Vector getVector(String path);

	ConfigurationSection getConfigurationSection(String path);
}

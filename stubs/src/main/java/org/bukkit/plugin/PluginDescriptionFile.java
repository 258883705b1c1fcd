// Stand-in for the host server's Bukkit API: the contents of a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
	private final String name, main, version;
	private final List<String> authors = new ArrayList<String>(), depend, softDepend;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();
	private final List<Permission> permissions = new ArrayList<Permission>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
		Map<?, ?> map;
		try {
			map = (Map<?, ?>) new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
		} catch (Exception e) {
			throw new InvalidDescriptionException(e, "Invalid plugin.yml");
		}
		if (map == null || map.get("name") == null || map.get("main") == null || map.get("version") == null) {
			throw new InvalidDescriptionException("name, main and version are required in plugin.yml");
		}
		// Any name passes here; Bukkit rejects names with characters other than letters, digits,
		// space, underscore, dot or hyphen.
		name = map.get("name").toString().replace(' ', '_');
		// There is no namespace check here; Bukkit rejects a main class inside org.bukkit.
		main = map.get("main").toString();
		version = map.get("version").toString();
		if (map.get("author") != null) authors.add(map.get("author").toString());
		if (map.get("authors") instanceof List) for (Object author : (List<?>) map.get("authors")) authors.add(String.valueOf(author));
		depend = strings(map.get("depend"));
		softDepend = strings(map.get("softdepend"));
		if (map.get("commands") instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("commands")).entrySet()) {
				Map<String, Object> values = new LinkedHashMap<String, Object>();
				if (entry.getValue() instanceof Map) values.putAll((Map<String, Object>) entry.getValue());
				commands.put(entry.getKey().toString(), values);
			}
		}
		if (map.get("permissions") instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("permissions")).entrySet()) {
				Map<?, ?> values = entry.getValue() instanceof Map ? (Map<?, ?>) entry.getValue() : Collections.emptyMap();
				// An unknown default name gives null here; Bukkit throws for it.
				PermissionDefault def = values.get("default") == null ? null : PermissionDefault.getByName(values.get("default").toString());
				Map<String, Boolean> children = new LinkedHashMap<String, Boolean>();
				Object childValues = values.get("children");
				if (childValues instanceof Map) {
					// Child values other than true become false here; Bukkit throws for
					// non-boolean values other than nested permission maps.
					for (Map.Entry<?, ?> child : ((Map<?, ?>) childValues).entrySet()) children.put(child.getKey().toString(), Boolean.TRUE.equals(child.getValue()));
				} else {
					for (String child : strings(childValues)) children.put(child, true);
				}
				permissions.add(new Permission(entry.getKey().toString(), def, children));
			}
		}
	}

	private static List<String> strings(Object value) {
		List<String> result = new ArrayList<String>();
		if (value instanceof List) for (Object element : (List<?>) value) result.add(String.valueOf(element));
		else if (value != null) result.add(value.toString());
		return result;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}

	public List<Permission> getPermissions() {
		return permissions;
	}

	public String getFullName() {
		return name + " v" + version;
	}
}

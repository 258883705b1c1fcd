// Stand-in for the host server's Bukkit API: a registered permission node with its default and children.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

public class Permission {
	private final String name;
	private final PermissionDefault whoHasIt;
	private final Map<String, Boolean> children = new LinkedHashMap<String, Boolean>();

	public Permission(String name) {
		this(name, null);
	}

	/** Without a default given, only ops have it. */
	public Permission(String name, PermissionDefault whoHasIt) {
		this.name = name;
		this.whoHasIt = whoHasIt == null ? PermissionDefault.OP : whoHasIt;
	}

	/** A node from a plugin.yml, which may list child nodes it sets too. */
	public Permission(String name, PermissionDefault whoHasIt, Map<String, Boolean> children) {
		this(name, whoHasIt);
		this.children.putAll(children);
	}

	public String getName() {
		return name;
	}

	public Map<String, Boolean> getChildren() {
		return children;
	}

	public PermissionDefault getDefault() {
		return whoHasIt;
	}
}

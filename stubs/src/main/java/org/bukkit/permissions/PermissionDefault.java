// Stand-in for the host server's Bukkit API: who has a permission that is not set explicitly.
package org.bukkit.permissions;

public enum PermissionDefault {
	TRUE("true"), FALSE("false"), OP("op", "isop", "operator", "isoperator", "admin", "isadmin"),
	NOT_OP("!op", "notop", "!operator", "notoperator", "!admin", "notadmin");

	private final String[] names;

	PermissionDefault(String... names) {
		this.names = names;
	}

	public boolean getValue(boolean op) {
		switch (this) {
		case TRUE: return true;
		case FALSE: return false;
		case OP: return op;
		default: return !op;
		}
	}

	public static PermissionDefault getByName(String name) {
		String key = name.toLowerCase().replaceAll("[^a-z!]", "");
		for (PermissionDefault def : values()) for (String n : def.names) if (n.equals(key)) return def;
		return null;
	}
}

// Stand-in for the host server's Bukkit API: something that holds permissions.
package org.bukkit.permissions;

import org.bukkit.plugin.Plugin;

public interface Permissible extends ServerOperator {
	boolean isPermissionSet(String name);

	boolean isPermissionSet(Permission perm);

	boolean hasPermission(String name);

	boolean hasPermission(Permission perm);

	PermissionAttachment addAttachment(Plugin plugin, String name, boolean value);

	PermissionAttachment addAttachment(Plugin plugin);

	void removeAttachment(PermissionAttachment attachment);
}

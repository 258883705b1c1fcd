// Stand-in for the host server's Bukkit API: something that holds permissions.
package org.bukkit.permissions;

import org.bukkit.plugin.Plugin;

public interface Permissible extends ServerOperator {
	boolean hasPermission(String name);

	PermissionAttachment addAttachment(Plugin plugin);

	void removeAttachment(PermissionAttachment attachment);
}

// Stand-in for the host server's Bukkit API: permission checks from attachments, registered defaults and op state.
package org.bukkit.permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class PermissibleBase implements Permissible {
	private final ServerOperator opable;
	private final List<PermissionAttachment> attachments = new ArrayList<PermissionAttachment>();

	public PermissibleBase(ServerOperator opable) {
		this.opable = opable;
	}

	public boolean isOp() {
		return opable != null && opable.isOp();
	}

	/** The effective values: defaults that apply to the op state, then every attachment, each with its children. */
	private Map<String, Boolean> effective() {
		Map<String, Boolean> result = new HashMap<String, Boolean>();
		boolean op = isOp();
		if (Bukkit.getServer() != null) {
			for (Permission perm : Bukkit.getPluginManager().getPermissions()) {
				if (perm.getDefault().getValue(op)) put(result, perm.getName(), true, 0);
			}
		}
		for (PermissionAttachment attachment : attachments) {
			for (Map.Entry<String, Boolean> entry : attachment.getPermissions().entrySet()) put(result, entry.getKey(), entry.getValue(), 0);
		}
		return result;
	}

	private void put(Map<String, Boolean> result, String name, boolean value, int depth) {
		result.put(name.toLowerCase(), value);
		Permission perm = Bukkit.getServer() == null ? null : Bukkit.getPluginManager().getPermission(name);
		// Bukkit has no depth cap; this stub stops expanding children past depth 16.
		if (perm == null || depth > 16) return;
		for (Map.Entry<String, Boolean> child : perm.getChildren().entrySet()) put(result, child.getKey(), child.getValue() == value, depth + 1);
	}

	public boolean hasPermission(String name) {
		Boolean value = effective().get(name.toLowerCase());
		if (value != null) return value;
		Permission perm = Bukkit.getServer() == null ? null : Bukkit.getPluginManager().getPermission(name);
		return perm != null ? perm.getDefault().getValue(isOp()) : isOp();
	}

	public PermissionAttachment addAttachment(Plugin plugin) {
		// Bukkit rejects a null or disabled plugin here; this stub does not check.
		PermissionAttachment result = new PermissionAttachment(plugin);
		attachments.add(result);
		return result;
	}

	public void removeAttachment(PermissionAttachment attachment) {
		// An attachment not held is ignored here; Bukkit throws IllegalArgumentException.
		attachments.remove(attachment);
	}
}

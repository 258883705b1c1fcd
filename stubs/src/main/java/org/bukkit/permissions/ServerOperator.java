// Stand-in for the host server's Bukkit API: something that may be a server operator.
package org.bukkit.permissions;

public interface ServerOperator {
	boolean isOp();
}

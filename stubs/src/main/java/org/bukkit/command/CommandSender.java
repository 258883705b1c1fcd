// Stand-in for the host server's Bukkit API: whoever can send commands and receive messages.
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
	void sendMessage(String message);

	Server getServer();

	String getName();
}

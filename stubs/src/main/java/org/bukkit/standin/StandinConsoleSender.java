// Stand-in server: the console as a command sender (an operator; its messages print plainly).
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.permissions.PermissibleBase;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public class StandinConsoleSender implements ConsoleCommandSender {
	private final StandinServer server;
	private final PermissibleBase perm = new PermissibleBase(this);
	private final List<String> messages = new ArrayList<String>();

	StandinConsoleSender(StandinServer server) {
		this.server = server;
	}

	/** Every message the console was sent, in order. */
	public List<String> getMessages() {
		return messages;
	}

	public void sendMessage(String message) {
		// Besides echoing the message, this stub keeps it in the list getMessages returns;
		// Bukkit's console only prints it.
		messages.add(message);
		server.echo(message);
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return "CONSOLE";
	}

	public boolean isOp() {
		return true;
	}

	public boolean hasPermission(String name) {
		return perm.hasPermission(name);
	}

	public PermissionAttachment addAttachment(Plugin plugin) {
		return perm.addAttachment(plugin);
	}

	public void removeAttachment(PermissionAttachment attachment) {
		perm.removeAttachment(attachment);
	}
}

// Stand-in for the host server's Bukkit API: an error thrown while running a command.
package org.bukkit.command;

public class CommandException extends RuntimeException {
	public CommandException(String msg, Throwable cause) {
		super(msg, cause);
	}
}

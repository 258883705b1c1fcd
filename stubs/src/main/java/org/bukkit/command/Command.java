// Stand-in for the host server's Bukkit API: a named command with a usage text and an optional permission.
package org.bukkit.command;

public abstract class Command {
	private final String name;
	/** Sent, with <command> replaced by the label, when the executor answers false; empty sends nothing. */
	protected String usage = "";
	private String permission;
	private String refusal;

	protected Command(String name) {
		this.name = name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	public String getName() {
		return name;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	/** True if the sender may run the command; otherwise tells the sender (plugin.yml's permission-message or the server's own text) and is false. */
	public boolean testPermission(CommandSender target) {
		if (permission == null || permission.length() == 0 || target.hasPermission(permission)) return true;
		String text = refusal != null ? refusal.replace("<permission>", permission)
				: "§cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.";
		if (text.length() > 0) for (String line : text.split("\n")) target.sendMessage(line);
		return false;
	}

	public Command setPermissionMessage(String permissionMessage) {
		refusal = permissionMessage;
		return this;
	}

	public Command setUsage(String usage) {
		this.usage = usage;
		return this;
	}

	@Override
	public String toString() {
		return "command /" + name;
	}
}

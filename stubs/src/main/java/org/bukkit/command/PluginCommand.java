// Stand-in for the host server's Bukkit API: a command declared in a plug-in's plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
		this.executor = owner;
	}

	/** Runs the executor while the plug-in is enabled and the sender may; a false answer sends the usage text. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!owner.isEnabled()) return false;
		if (!testPermission(sender)) return true;
		boolean handled;
		try {
			handled = executor.onCommand(sender, this, commandLabel, args);
		} catch (Throwable ex) {
			throw new CommandException("/" + commandLabel + " of " + owner.getName() + " failed", ex);
		}
		if (!handled && usage.length() > 0) {
			for (String line : usage.replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
		}
		return handled;
	}

	/** Null gives the command back to the plug-in's own onCommand. */
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor != null ? executor : owner;
	}

	public Plugin getPlugin() {
		return owner;
	}
}

/*
 * Cancels a player's command when its first word matches, ignoring case, an entry of
 * Command.Blocked in command-blocker.yml, unless the sender's name is listed under
 * Command.Unblocked-for. init registers the listener and then calls reload, which must run before
 * any command event because onCommand reads both fields it sets.
 */
package tallanor.hcf.core.manager;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.ConfigurationFile;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

public class BlockCMDManager extends Manager implements Listener {
	private ConfigurationFile config;
	List<String> restrict;

	public BlockCMDManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
		this.reload();
	}

	@Override
	public void reload() {
		this.config = new ConfigurationFile("command-blocker.yml", this.getPlugin());
		// The blocked list is cached here, while Unblocked-for is read from the loaded config on
		// every command.
		this.restrict = this.config.getConfig().getStringList("Command.Blocked");
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onCommand(final PlayerCommandPreprocessEvent e) {
		if (!this.config.getConfig().getStringList("Command.Unblocked-for").contains(e.getPlayer().getName())) {
			final String[] msgarr = e.getMessage().split("\\s+");
			// The event message keeps its leading slash, so "/pl x" yields "/pl" and an entry
			// matches only if written with the slash.
			final String cmd = msgarr[0];
			if (this.restrict != null) {
				for (final String blocked : this.restrict) {
					if (cmd.equalsIgnoreCase(blocked)) {
						Utils.sendLocalized(e.getPlayer(), "COMMAND.COMMAND_BLOCKED_MESSAGE");
						e.setCancelled(true);
						break;
					}
				}
			}
		}
	}
}

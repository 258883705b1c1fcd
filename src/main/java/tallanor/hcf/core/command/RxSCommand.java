/*
 * Handles the plugin's main command. With no arguments it shows a credit line and the plugin
 * version from its description; with one argument it runs one of three admin-only reloads. The
 * full reload refreshes the main config, the messages and timers files, and several limit and
 * world managers in turn. The other two reload only the blocked-command manager or only the main
 * config.
 */
package tallanor.hcf.core.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

public class RxSCommand implements CommandExecutor {

	private MainHCF plugin;

	public RxSCommand(MainHCF plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Any other argument count or unknown subcommand reaches return false, which makes Bukkit
		// show the command's registered usage.
		if ((cmd.getName().equalsIgnoreCase("rxs"))) {

			if(args.length == 0) {
				sender.sendMessage("§aCore created by §eexampledev");
				sender.sendMessage("§aVersion§7: §c" + MainHCF.getInstance().getDescription().getVersion());
				return true;
			}

			if(args.length == 1) {

				if (args[0].equalsIgnoreCase("reload")) {
					if(!sender.hasPermission("rxs.command.admin")) { 
						sender.sendMessage(Utils.getLocalized(null,"NO_PERMISSION"));
						return true;
					}
					reloadConfig();
					sender.sendMessage(Utils.getLocalized(null,"RXS-COMMAND.RXS_RELOAD"));
					return true;
				}

				if(args[0].equalsIgnoreCase("cmdreload")) {
					if(!sender.hasPermission("rxs.command.admin")) { 
						sender.sendMessage(Utils.getLocalized(null,"NO_PERMISSION"));
						return true;
					}
					plugin.getBlockCMDManager().reload();
					return true;
				}

				if(args[0].equalsIgnoreCase("configreload")) {
					if(!sender.hasPermission("rxs.command.admin")) { 
						sender.sendMessage(Utils.getLocalized(null,"NO_PERMISSION") );
						return true;
					}
					plugin.reloadConfig();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reloads each source in a fixed order, main config first. No permission check happens here,
	 * only in onCommand.
	 */
	public void reloadConfig() {
		plugin.reloadConfig();
		plugin.getMessages().reloadConfig();
		plugin.getTimers().reloadConfig();
		plugin.getDeathMessageManager().reload();
		plugin.getEnchantmentLimitManager().reload();
		plugin.getPotionLimitManager().reload();
		plugin.getWorldManager().reload();
	}
}

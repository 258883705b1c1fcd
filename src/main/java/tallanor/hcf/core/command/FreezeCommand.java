/*
 * Toggles a player's frozen state for staff holding rxs.command.ss.admin. A target who is not
 * frozen is added to the plugin's FreezeManager, made to run "f c p" and sent a framed localized
 * notice. A frozen target is removed, and both sides are told. The command always returns true, so
 * Bukkit never prints its own usage.
 */
package tallanor.hcf.core.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

public class FreezeCommand implements CommandExecutor {
	
	private MainHCF plugin;
	
	public FreezeCommand(MainHCF plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender.hasPermission("rxs.command.ss.admin")) {
		
			if (args.length == 0) {
				sender.sendMessage(Utils.getLocalized(null, "FREEZE.FREEZE_COMMAND_USAGE"));
				
			} else{
				
				// A lookup that finds no online player returns null, which ends in the not-online
				// message.
				Player target = plugin.getServer().getPlayer(args[0]);
				
				if(target == null) {
					sender.sendMessage(Utils.getLocalized(null, "FREEZE.FREEZE_COMMAND_PLAYER_NOT_ONLINE").replace("<player>", args[0]));    
					
					return true;
				}
				
				// isFrozen decides the direction, so repeating the command alternates between
				// freeze and unfreeze.
				if(!plugin.getFreezeManager().isFrozen(target)){
					
					sender.sendMessage(Utils.getLocalized(null, "FREEZE.FROZEN").replace("<player>", target.getName()));
					
					plugin.getFreezeManager().addFreeze(target);
					// Runs as the target, with the target's permissions, before the notice is
					// sent.
					target.performCommand("f c p");
					target.sendMessage("§c§m--------------------------------");
					target.sendMessage(" ");
					target.sendMessage(" ");
					target.sendMessage(" ");
					// These lines are localized for the target, while the messages to the sender
					// pass null.
					target.sendMessage(Utils.getLocalized(target, "FREEZE.FREEZE_MESSAGE_LINE_1"));
					target.sendMessage(Utils.getLocalized(target, "FREEZE.FREEZE_MESSAGE_LINE_2"));
					target.sendMessage(Utils.getLocalized(target, "FREEZE.FREEZE_MESSAGE_LINE_3"));
					target.sendMessage(Utils.getLocalized(target, "FREEZE.FREEZE_MESSAGE_LINE_4"));
					target.sendMessage(" ");
					target.sendMessage(" ");
					target.sendMessage(" ");
					target.sendMessage("§c§m--------------------------------");
					
				}
				else{
					sender.sendMessage(Utils.getLocalized(null, "FREEZE.UNFROZEN").replace("<player>", target.getName()));
					target.sendMessage(Utils.getLocalized(null, "FREEZE.UNFROZEN_TARGET"));
					plugin.getFreezeManager().removeFreeze(target);
				}
			}
		}
		else {
			sender.sendMessage(Utils.getLocalized(null, "NO_PERMISSION"));
		}
		return true;
	}

}

/*
 * Toggles a GUI-based freeze. Names of frozen players are kept in the list returned by
 * GuiFreezeManager.getGuiFreeze. A newly frozen target gets the freeze inventory opened through
 * openGUIFreeze, runs "f c p" and sees the framed notice. A second call removes the name and
 * closes the target's inventory. It uses the same rxs.command.ss.admin permission as /freeze and
 * always returns true.
 */
package tallanor.hcf.core.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.manager.GuiFreezeManager;
import tallanor.hcf.core.utils.Utils;

public class GuiFreezeCommand implements CommandExecutor {
	
private MainHCF plugin;
	
	public GuiFreezeCommand(MainHCF plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender.hasPermission("rxs.command.ss.admin")) {
			
			if (args.length == 0) {
				sender.sendMessage(Utils.colors("&c/guifreeze <name>"));
			} else{
				
				Player target = plugin.getServer().getPlayer(args[0]);
				
				if(target == null) {
					sender.sendMessage(Utils.colors("&cPlayer &a" + args[0] + " &cis not online."));
					return true;
				}
				// Entries are names, so both this check and the later remove use target.getName().
				if(!plugin.getGuiFreezeManager().getGuiFreeze().contains(target.getName())){			
					plugin.getGuiFreezeManager().getGuiFreeze().add(target.getName());
					GuiFreezeManager.openGUIFreeze(target);
					target.performCommand("f c p");	
					target.sendMessage("§c§m--------------------------------");
					target.sendMessage(" ");
					target.sendMessage(" ");
					target.sendMessage(" ");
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
					// The name is removed before the inventory is closed, so the player is no
					// longer listed when the freeze GUI goes away.
					plugin.getGuiFreezeManager().getGuiFreeze().remove(target.getName());
					sender.sendMessage(Utils.getLocalized(null, "FREEZE.UNFROZEN").replace("<player>", target.getName()));	
					target.sendMessage(Utils.getLocalized(null, "FREEZE.UNFROZEN_TARGET"));
					target.closeInventory();
				}
				
			}
			
		} else {
			sender.sendMessage(Utils.colors("&cNo Permission."));
		}
		return true;
	}

}

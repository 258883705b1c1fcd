/*
 * Toggles staff-chat mode for a permitted player by adding or removing their UUID in the staff set
 * held by the plugin's StaffChatManager, then tells them the new state. The set is fetched through
 * MainHCF on each call, so the manager owns the state and this command only flips membership.
 */
package tallanor.hcf.core.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

public class StaffChatCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			return true;
		}
		
		Player player = (Player) sender;
		
		if(!player.hasPermission("rxs.command.staffchat")) {
			player.sendMessage(Utils.getLocalized(null,"NO_PERMISSION"));
			return true;
		}
		
		// A UUID already present means staff chat is on, so this call turns it off.
		if(MainHCF.getInstance().getStaffChatManager().getStaff().contains(player.getUniqueId())) {
			MainHCF.getInstance().getStaffChatManager().getStaff().remove(player.getUniqueId());
			player.sendMessage(Utils.getLocalized(null,"STAFF_CHAT.STAFF_CHAT_DISABLE"));
		} else {
			MainHCF.getInstance().getStaffChatManager().getStaff().add(player.getUniqueId());
			player.sendMessage(Utils.getLocalized(null,"STAFF_CHAT.STAFF_CHAT_ENABLE"));
		}
		
		return true;
	}

}

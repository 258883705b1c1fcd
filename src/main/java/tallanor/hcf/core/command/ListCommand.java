/*
 * Answers /list with the online player count and the names in the plugin's staffonline collection,
 * framed by coloured rules.
 */
package tallanor.hcf.core.command;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tallanor.hcf.core.MainHCF;

public class ListCommand implements CommandExecutor {

	private final MainHCF plugin;

    public ListCommand(final MainHCF plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if ((command.getName().equalsIgnoreCase("list"))) {
        	
				sender.sendMessage("§6§m--§8§m----------------§6§m------§8§m----------------§6§m--§r");
				// getOnlinePlayers() is used as an array here, so .length gives the count.
				sender.sendMessage("§eThere are currently§c " + Bukkit.getOnlinePlayers().length
									+ " §eplayers on this server.");
				sender.sendMessage(" ");
				sender.sendMessage("§6§lStaff Online:");
				if (plugin.staffonline.isEmpty()) { 
					sender.sendMessage("§7None");
				} else {
					// Reformats the collection's toString: for example "[A, B]" becomes "§3A§7,
					// §3B". The opening bracket becomes an aqua code, the closing bracket is
					// dropped and separators turn grey. The listed names then get a red code in
					// front of them.
					sender.sendMessage( plugin.staffonline.toString()
									.replace("[", "§3")
									.replace("]", "")
									.replace(", ", "§7, §3")
									.replace("ExampleStaffA", "§cExampleStaffA")
									.replace("ExampleStaffB", "§cExampleStaffB")
									.replace("ExampleStaffC", "§cExampleStaffC")
									.replace("ExampleStaffD", "§cExampleStaffD")
									.replace("ExampleStaffE", "§cExampleStaffE")
									.replace("ExampleStaffF", "§cExampleStaffF"));
				}     
				sender.sendMessage(" ");
				sender.sendMessage("§6§m--§8§m----------------§6§m------§8§m----------------§6§m--§r");
				return true;
		}
		return false;
    }
}

/*
 * Sends the colour-translated lines of the "Coords" list in the messages config to any sender,
 * with no permission check.
 */
package tallanor.hcf.core.command;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tallanor.hcf.core.MainHCF;

public class CoordsCommand implements CommandExecutor
{
	
	   private MainHCF plugin;

	    public CoordsCommand(MainHCF plugin) {
	    	this.plugin = plugin;
	    }
	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Only the label "coords" is answered. Any other label returns false, which makes Bukkit
        // show the command's usage text.
        if (commandLabel.equalsIgnoreCase("coords")) {
        	List<?> lines = this.plugin.getMessages().getConfig().getList("Coords");
            for (Object line : lines.toArray()) {
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (String)line));
            }
            return true;
        }
		return false;
    }
}

/*
 * Manages each player's personal list of block materials, stored per player UUID in the map
 * returned by the cobble manager's getListMaterial(). The first argument selects add, remove,
 * clear or list. Add and remove take exactly one material name. Every subcommand checks whether
 * the player already has an entry in the map, so add must create the list before remove or list
 * can act on it. The help and list output lines come from the messages config, so their wording
 * and colours are set there.
 */
package tallanor.hcf.core.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

public class BlockPickupCommand implements CommandExecutor
{
	
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "This command is only executable by players.");
            return true;
        }
        Player player = (Player)sender;
        // Non-players are stopped before this check, so the permission check and every later
        // branch can treat the sender as a Player.
        if (!player.hasPermission("rxs.command.block")) {
            player.sendMessage(Utils.getLocalized(null, "NO_PERMISSION"));
            return true;
        }
        if (args.length == 0) {
            this.sendHelp(player);
            return true;
        }
        
        if (args[0].equalsIgnoreCase("add")) {
        	// Requires exactly two arguments, the subcommand and one material name; any other
        	// count shows the help text.
        	if (args.length < 2 || args.length > 2) {
        		 this.sendHelp(player);
				return true;
        	}			

        	 // Upper-casing lets players type names in any case, so "stone" is looked up as
        	 // "STONE".
        	 final String mat = args[1].toUpperCase();

        	 // Material.getMaterial returns null for unknown names, so rejecting them here keeps
        	 // the later Material.valueOf calls from throwing.
        	 if (Material.getMaterial(mat) == null) {
                 player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_INVALID").replace("<material>", mat));
                 return true;
             }
        	 
        	 // On a player's first add the list is created holding only this material, so the size
        	 // limit below is never checked for a new list.
        	 if(!MainHCF.getInstance().getCobbleManager().getListMaterial().containsKey(player.getUniqueId())) {
        		 MainHCF.getInstance().getCobbleManager().getListMaterial().put(player.getUniqueId(), new ArrayList<Material>());
        		 MainHCF.getInstance().getCobbleManager().getListMaterial().get(player.getUniqueId()).add(Material.valueOf(mat));
        		 player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_ADD").replace("<material>", mat));
        		 return true;
        	 }
        	 
             // The limit is checked with ==, so the list stops at exactly 10 entries. Adds are not
             // checked for duplicates, so the same material can be stored twice and each copy
             // counts toward the 10.
             if (MainHCF.getInstance().getCobbleManager().getListMaterial().get(player.getUniqueId()).size() == 10) {
                 player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_LIMIT"));
                 return true;
             }
             
    		 MainHCF.getInstance().getCobbleManager().getListMaterial().get(player.getUniqueId()).add(Material.valueOf(mat));
    		 player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_ADD").replace("<material>", mat));
    		 return true;
        
		}
        
        if (args[0].equalsIgnoreCase("remove")) {
        	if (args.length < 2 || args.length > 2) {
       		 this.sendHelp(player);
				return true;
       	}			

      	 final String mat = args[1].toUpperCase();
      	 
      	 if (Material.getMaterial(mat) == null) {
             player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_INVALID").replace("<material>", mat));
             return true;
         }
      	 
      	 
      	 if(MainHCF.getInstance().getCobbleManager().getListMaterial().containsKey(player.getUniqueId())) {
      		 if(MainHCF.getInstance().getCobbleManager().getListMaterial().get(player.getUniqueId()).contains(Material.valueOf(mat))) {
        		 // List.remove(Object) drops only the first matching entry, so a material added
        		 // twice needs two removes.
        		 MainHCF.getInstance().getCobbleManager().getListMaterial().get(player.getUniqueId()).remove(Material.valueOf(mat));
        		 player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_REMOVE").replace("<material>", mat));
        		 return true;
        	 }
      		else {
       		 player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_NOT_CONTAINS").replace("<material>", mat));
       		 return true;
			 }
      	}
      	 else {
      		 player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_NOT_OWN_LIST"));
      		 return true;
      	 }
      	}
		
        
		if (args[0].equalsIgnoreCase("clear")){
			
			if(!MainHCF.getInstance().getCobbleManager().getListMaterial().containsKey(player.getUniqueId())) {
				player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_NOT_OWN_LIST"));
				return true;
			}
			
				// Removes the player's whole map entry rather than emptying the list, so a later
				// list or remove reports that no list exists, and the next add starts a fresh
				// list.
				MainHCF.getInstance().getCobbleManager().getListMaterial().remove(player.getUniqueId());
				player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_CLEAR"));
				return true;
			
		}
		
	if (args[0].equalsIgnoreCase("list")){
			
			if(!MainHCF.getInstance().getCobbleManager().getListMaterial().containsKey(player.getUniqueId())) {
				player.sendMessage(Utils.getLocalized(player, "BLOCK_COMMAND.BLOCK_NOT_OWN_LIST"));
				return true;
			}
				
                // sendList reads the player's entry without a null check, which is why the
                // containsKey check above must run first.
                sendList(player);
                return true;
		}	
                // Unknown subcommands reach here; returning false makes Bukkit send the command's
                // usage text.
                return false;
     }
    

    private void sendHelp(Player player) {
        List<?> blockHelp = MainHCF.getInstance().getMessages().getConfig().getList("Block-Help");
        for (Object line : blockHelp.toArray()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', (String)line));
        }
    }
    
    /**
     * For each configured line, <list> is replaced by the list's toString with colours swapped in:
     * "[STONE, DIRT]" becomes red "STONE", a gray comma, then red " DIRT", with the closing
     * bracket removed. <count> is replaced by the list size, 2 in that example.
     */
    private void sendList(Player player) {
    	List<?> blockList = MainHCF.getInstance().getMessages().getConfig().getList("Block-List");
        for (Object line : blockList.toArray()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', (String)line)
            		.replaceAll("<list>", MainHCF.getInstance().getCobbleManager().getListMaterial().get(player.getUniqueId()).toString().replace("[", ChatColor.RED.toString()).replace("]", "").replaceAll(",", ChatColor.GRAY.toString()+","+ChatColor.RED.toString())).replaceAll("<count>", String.valueOf(MainHCF.getInstance().getCobbleManager().getListMaterial().get(player.getUniqueId()).size())));
    		
        	
    }
}
    
    
}

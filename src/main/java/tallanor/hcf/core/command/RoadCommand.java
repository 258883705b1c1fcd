/*
 * Gives operators in-game management of named road regions: creating and removing them by name,
 * reloading them, and reporting which road the player is standing on. Region data lives in
 * RoadManager's static regions list, which both the reload and the info lookup read or replace.
 * Any change to that list is therefore seen by every other user of it. Non-players and
 * non-operators get no reply at all.
 */
package tallanor.hcf.core.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.manager.RoadManager;
import tallanor.hcf.core.utils.ActiveRegion;

public class RoadCommand implements CommandExecutor {
	
	
	/**
	 * Passed to RoadManager when a road is created, and used to reload the plugin config.
	 */
	private MainHCF plugin;

	 public RoadCommand(final MainHCF plugin) {
	  this.plugin = plugin;
	 }

	 @Override
	 public boolean onCommand(final CommandSender sender, final Command cmd, final String commandLabel, final String[] args) {
	  if (!(sender instanceof Player))
	   return true;
		  Player p = (Player)sender;
	  if (!p.isOp())
	   return true;
	  // Two arguments select create or remove by name; any other first word falls through to the
	  // usage list.
	  if((args.length == 2)) {
		  if(args[0].equalsIgnoreCase("create")) {
			  RoadManager.CreateRoad(p, args[1], plugin);
			  return true;
		  }
		  if(args[0].equalsIgnoreCase("remove")) {
			  RoadManager.DeleteRoad(p, args[1]);
			  return true;
		  }
		  p.sendMessage("§4Usage: §c/road create §8<name>");
		  p.sendMessage("§4Usage: §c/road remove §8<name>");
		  p.sendMessage("§4Usage: §c/road info");
		  p.sendMessage("§4Usage: §c/road reload");
		  return true;
	  }
	  if(args.length == 1) {
		  if(args[0].equalsIgnoreCase("reload")) {
			  plugin.reloadConfig();
			  // Replaces the whole region list with a fresh load, after reloading the plugin
			  // config. LoadRoad appends to the shared list, so it is emptied first.
			  RoadManager.regions.clear();
			  RoadManager.regions = RoadManager.LoadRoad();
			  System.out.print("Regions reloaded!");
			  sender.sendMessage("§aAll road has been reloaded!");
			  return true;
		  }
		  if(args[0].equalsIgnoreCase("info")) {
			  boolean inRegion = false;
			  // Stops at the first region containing the player's location, so with overlapping
			  // roads only the earliest in list order is reported.
			  for(ActiveRegion r : RoadManager.regions){
               if(r.isLocationInRegion(p.getLocation())){
            	   inRegion = true;
            	   p.sendMessage("§eRoad§8: §c§l " + r.getName());
            	   break;
               } else {
            	   inRegion = false;
               }
			  }
			  // An empty region list also leaves inRegion false and produces the error.
			  if(!inRegion) {
				  sender.sendMessage("§4ERROR: §cYou are not on any road!");
				  return true;
			  }
			  return true;
		  } else {
		  p.sendMessage("§4Usage: §c/road create §8<name>");
		  p.sendMessage("§4Usage: §c/road remove §8<name>");
		  p.sendMessage("§4Usage: §c/road info");
		  p.sendMessage("§4Usage: §c/road reload");
		  return true;
		  }
		 
	  } else {
		  p.sendMessage("§4Usage: §c/road create §8<name>");
		  p.sendMessage("§4Usage: §c/road remove §8<name>");
		  p.sendMessage("§4Usage: §c/road info");
		  p.sendMessage("§4Usage: §c/road reload");
	  }
	  return true;

	 }

}

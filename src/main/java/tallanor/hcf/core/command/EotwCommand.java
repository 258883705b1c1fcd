/*
 * Toggles an end-of-the-world phase. "start" starts the plugin's EOTW timer, lifts faction
 * protections and sets a static flag; "stop" cancels the timer and restores them; "raidablestop"
 * restores only the protections. Protections are switched by dispatching faction config commands
 * from the console, one per entry in factionFlag, and other code reads the flag through isEOTW.
 */
package tallanor.hcf.core.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

public class EotwCommand implements CommandExecutor {

	private final MainHCF plugin;
	/**
	 * Faction config keys written by setRaidable; all fourteen get the same boolean, the inverse
	 * of raidable.
	 */
	private List<String> factionFlag = new ArrayList<>();
	
	/**
	 * Static so isEOTW can be read without an instance; the constructor resets it, so building a
	 * new instance clears the flag.
	 */
	private static boolean eotw;
	
	public EotwCommand(MainHCF plugin) {
		this.plugin = plugin;
		EotwCommand.eotw = false;
		
		factionFlag.add("ownedAreaDenyBuild");
        factionFlag.add("ownedAreaProtectMaterials");
        factionFlag.add("ownedAreaDenyUseage");
        factionFlag.add("territoryDenyBuild");
        factionFlag.add("territoryDenyBuildWhenOffline");
        factionFlag.add("territoryDenyUseage");
        factionFlag.add("territoryEnemyDenyBuild");
        factionFlag.add("territoryEnemyDenyBuildWhenOffline");
        factionFlag.add("territoryEnemyDenyUseage");
        factionFlag.add("territoryEnemyProtectMaterials");
        factionFlag.add("territoryAllyDenyBuild");
        factionFlag.add("territoryAllyProtectMaterials");
        factionFlag.add("territoryAllyDenyUseage");
        factionFlag.add("territoryAllyDenyBuildWhenOffline");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if (!sender.hasPermission("rxs.command.eotw")) {
			sender.sendMessage(Utils.getLocalized(null, "NO_PERMISSION"));
			return true;
		}
		
		if (args.length == 0) sender.sendMessage(Utils.getLocalized(null, "EOTW.EOTW_USAGE"));
		
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("start")) {
				// A non-null runnable means the timer is running, so a second start is refused
				// before anything is broadcast.
				if (plugin.getEotwTimer().getEotwRunnable() != null) {
					sender.sendMessage(Utils.getLocalized(null, "EOTW.EOTW_ALREADY_RUNNABLE"));
					return true;
				}
				
				Bukkit.broadcastMessage(Utils.getLocalized(null, "EOTW.EOTW_RUNNABLE"));
				plugin.getEotwTimer().start();
				setRaidable(true);
				EotwCommand.eotw = true;
				
			}
			if (args[0].equalsIgnoreCase("stop")) {
				if (plugin.getEotwTimer().getEotwRunnable() == null) {
					sender.sendMessage(Utils.getLocalized(null, "EOTW.EOTW_NOT_ACTIVE"));
					return true;
				}
				plugin.getEotwTimer().cancel();
				setRaidable(false);
				EotwCommand.eotw = false;
			}
			// Restores protections without cancelling the timer or clearing eotw, so isEOTW can
			// stay true afterwards.
			if (args[0].equalsIgnoreCase("raidablestop"))
				setRaidable(false);
		}
		return false;
	}
	
	private void setRaidable(boolean raidable) {
		for (String flag : factionFlag) {
			// The value is negated: setRaidable(true) sends, for example, "f config
			// territoryDenyBuild false" as the console.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "f config " + flag + " " + !raidable);
		}
		
	}
	
	public static boolean isEOTW() {
		return EotwCommand.eotw;
	}

}

/*
 * Enforces a per-faction 60-second rename cooldown and blocks some faction commands depending on
 * where the sender stands or the state of their faction. Once init has registered it as a
 * listener, the rename handler reads and writes timerFac through isCooldownActive,
 * getMillisecondsLeft and applyTime. The command handler runs its checks in a fixed order, and the
 * first one that matches cancels the command and returns. The order is: claim commands in the
 * Nether, kick, leave or disband while frozen, home in The End, and disband or leave in a safe
 * zone.
 */
package tallanor.hcf.core.manager;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.event.FactionRenameEvent;

import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

public class FactionManager extends Manager implements Listener {

	/**
	 * Maps each faction to the time, in epoch milliseconds, when its rename cooldown ends. Entries
	 * are overwritten but never removed, so an entry whose time has passed simply counts as
	 * expired.
	 */
	private HashMap<Faction, Long> timerFac = new HashMap<Faction, Long>();
	
	public FactionManager(MainHCF plugin) {
		super(plugin);
	}
	
	@Override
	public void init() {
		getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
	}
	
	/**
	 * Returns false if the faction has no entry or if its end time has already been reached.
	 */
	public boolean isCooldownActive(Faction fac) {
		if (this.timerFac.containsKey(fac) && System.currentTimeMillis() < this.timerFac.get(fac).longValue())
			return true;
		return false;
    }
    
    public void applyTime(Faction fac) {
        // Stores now plus 60000 ms, which starts a 60-second cooldown and replaces any earlier end
        // time.
        this.timerFac.put(fac, Long.valueOf(System.currentTimeMillis() + 60000));
    }
    
    public long getMillisecondsLeft(Faction fac) {
        if(this.timerFac.containsKey(fac))
            return Math.max(this.timerFac.get(fac).longValue() - System.currentTimeMillis(), 0);
        return 0;
    }
    
    @EventHandler(priority = EventPriority.HIGHEST)
	public void onRenameFactions(FactionRenameEvent e) {
		if(isCooldownActive(e.getFaction())) {
			// Integer division truncates toward zero: 59,500 ms left is shown as 59s.
			int time = (int)(getMillisecondsLeft(e.getFaction()) / 1000);
			e.getfPlayer().getPlayer().sendMessage("§cYou cannot use this command for another §c§l" + time + "§cs");
			e.setCancelled(true);
			return;
		}
		// The cooldown starts only when a rename gets through, so a cancelled attempt does not
		// extend it.
		applyTime(e.getFaction());
	}
    
    /**
     * The claim test matches "claim" anywhere in the lowercased message, so "/f unclaim" is caught
     * as well. Only messages starting with "/subclaim" are let through.
     */
    @EventHandler(priority = EventPriority.MONITOR)
	public void onCommandPreprocessFreeze(PlayerCommandPreprocessEvent e) {
    	// Ops are exempt from this check only.
    	if(e.getPlayer().getLocation().getWorld().getEnvironment() == World.Environment.NETHER && e.getMessage().toLowerCase().contains("claim") && !e.getMessage().toLowerCase().startsWith("/subclaim")) {
			if(!e.getPlayer().isOp()) {
				e.getPlayer().sendMessage("§cYou cannot use this command in this world!");
				e.setCancelled(true);
				return;
			}
		}
    	
		// These are prefix matches on the lowercased message. The frozen check comes before the
		// safe-zone check, so a frozen faction's member gets the frozen message even when standing
		// in a safe zone.
		if (e.getMessage().toLowerCase().startsWith("/f kick") || e.getMessage().toLowerCase().startsWith("/factions kick") || 
				e.getMessage().toLowerCase().startsWith("/f leave") || e.getMessage().toLowerCase().startsWith("/factions leave") || 
				e.getMessage().toLowerCase().startsWith("/f disband") || e.getMessage().toLowerCase().startsWith("/factions disband")) {
			FPlayer fPlayer = FPlayers.getInstance().getByPlayer(e.getPlayer());
			if(fPlayer.getFaction().isFrozen()) {
				e.getPlayer().sendMessage("§cYou cannot use this command while your faction is frozen!");
				e.setCancelled(true);
				return;
			}
		}
		
		if(e.getPlayer().getLocation().getWorld().getEnvironment() == World.Environment.THE_END) {
			if(e.getMessage().toLowerCase().startsWith("/f home") || e.getMessage().toLowerCase().startsWith("/factions home")) {
				e.getPlayer().sendMessage("§cYou cannot use this command in this world!");
				e.setCancelled(true);
				return;
			}
		}
		
		if (e.getMessage().toLowerCase().startsWith("/f disband") || e.getMessage().toLowerCase().startsWith("/factions disband") || 
				e.getMessage().toLowerCase().startsWith("/factions leave") || e.getMessage().toLowerCase().startsWith("/f leave")) {
			if(Utils.isSafeZone(e.getPlayer().getLocation())) {
				e.getPlayer().sendMessage("§cYou can not disband factions in safezone !");
				e.setCancelled(true);
				return;
			}
		}
	}
}

/*
 * Turns wearing a full armour set into an equipped class after that class's warmup. A repeating
 * task checks every online player once a second. A still-matching equipped or warming class is
 * kept, a broken set unequips the class or cancels its warmup, and a newly matching set starts a
 * warmup recorded in both classWarmups and the inherited timer. onExpire equips the class if the
 * set is still worn, and a quit clears everything.
 */
package tallanor.hcf.core.pvpclass;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.timer.PlayerTimer;

/**
 * Checks every player's armour once a second: a full class set starts that class's warmup, its
 * expiry equips the class, and taking a piece off stops the warmup or takes the class off.
 */
public class PvpClassWarmupTimer extends PlayerTimer implements Listener {

	private final Map<UUID, PvpClass> classWarmups = new HashMap<>();

	public PvpClassWarmupTimer(MainHCF plugin) {
		// Each class has its own warmup length, so the default is not used.
		super(plugin.getConfig().getString("Scoreboard.PvPClass.Warmup"), 0L, false);
		// Starts 20 ticks after construction and repeats every 20 ticks, about once a second.
		new BukkitRunnable() {
			public void run() {
				for (Player player : Bukkit.getOnlinePlayers()) {
					PvpClassWarmupTimer.this.checkArmour(player);
				}
			}
		}.runTaskTimer(plugin, 20L, 20L);
	}

	private void checkArmour(Player player) {
		PvpClassManager manager = MainHCF.getInstance().getPvpClassManager();
		PvpClass equipped = manager.getEquippedClass(player);
		if (equipped != null) {
			if (equipped.isApplicableFor(player)) {
				return;
			}
			// After unequipping, the method carries on, so a different full set worn at that
			// moment starts its own warmup in the same pass.
			manager.setEquippedClass(player, null);
		}
		UUID uuid = player.getUniqueId();
		PvpClass warming = this.classWarmups.get(uuid);
		if (warming != null) {
			if (warming.isApplicableFor(player)) {
				return;
			}
			// Removing the map entry and clearing the timer together keeps onExpire from equipping
			// a class whose set was taken off.
			this.classWarmups.remove(uuid);
			this.clearCooldown(uuid);
		}
		// The first class in the manager's list whose set matches wins.
		for (PvpClass pvpClass : manager.getPvpClasses()) {
			if (pvpClass.isApplicableFor(player)) {
				this.classWarmups.put(uuid, pvpClass);
				this.setCooldown(player, uuid, pvpClass.getWarmupDelay(), true);
				return;
			}
		}
	}

	@Override
	protected void onExpire(UUID userUUID) {
		PvpClass pvpClass = this.classWarmups.remove(userUUID);
		Player player = Bukkit.getPlayer(userUUID);
		// Checked again because the armour may have changed since the last once-a-second pass.
		if (player != null && pvpClass != null && pvpClass.isApplicableFor(player)) {
			MainHCF.getInstance().getPvpClassManager().setEquippedClass(player, pvpClass);
		}
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerQuit(PlayerQuitEvent event) {
		UUID uuid = event.getPlayer().getUniqueId();
		this.classWarmups.remove(uuid);
		this.clearCooldown(uuid);
		MainHCF.getInstance().getPvpClassManager().setEquippedClass(event.getPlayer(), null);
	}
}

/*
 * Runs a per-player PvP protection timer through Bukkit events, built on PlayerTimer for the
 * countdown itself. The constructor reads the display name, the length in minutes, the blocked
 * commands and the unpickupable materials from config. While a player has time left they cannot
 * hurt or be hurt by players, splash potions, pick up listed items, take end portals or run listed
 * commands, and their hunger stays full. The timer pauses inside safe zones. Remaining time is
 * saved to PlayerData on kick or quit and restored on join; the kickTimer set links those two
 * handlers.
 */
package tallanor.hcf.core.PvPTimer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.data.PlayerData;
import tallanor.hcf.core.timer.PlayerTimer;
import tallanor.hcf.core.timer.TimerCooldown;
import tallanor.hcf.core.utils.Utils;

/**
 * Handles all the {@link Player} PvP timer functionality.
 */
public class PvPTimerManager extends PlayerTimer implements Listener {

	private final MainHCF plugin;

	private List<String> disabledCommandPvP;
	/**
	 * Materials that a player with time left may not pick up, parsed once in the constructor.
	 */
	private List<Material> blackListMaterial;
	
	/**
	 * Names of players whose time the kick handler already saved; the quit handler that follows
	 * reads and then removes the name.
	 */
	private Set <String> kickTimer;

	public PvPTimerManager(MainHCF plugin) {
		// The config gives minutes, turned into milliseconds here: 30 becomes 1,800,000.
		super(MainHCF.getInstance().getConfig().getString("Scoreboard.PvPTimer"), TimeUnit.MINUTES.toMillis(MainHCF.getInstance().getTimers().getConfig().getLong("pvp-timer")));
		this.disabledCommandPvP = new ArrayList<>();
		this.blackListMaterial = new ArrayList<>();
		this.kickTimer = new HashSet<>();
		this.plugin = plugin;
		this.blackListMaterial.clear();
		// Replaces the empty list created above with the configured entries.
		this.disabledCommandPvP = plugin.getConfig().getStringList("PvPTimer.Disable-commands");
		for(String material :  MainHCF.getInstance().getConfig().getStringList("pvptimer-unpickupable")) {
			try{
				// valueOf needs the exact enum name such as DIAMOND; any other spelling throws, is
				// logged and that entry is skipped.
				this.blackListMaterial.add(Material.valueOf(material));
			}catch(IllegalArgumentException e) {
				plugin.getLogger().severe("Can not parase " + material +" as a Item in PvPTimer's UnPickupables");
				continue;
			}
		}
	}

	@Override
	public String getScoreboardPrefix() {
		return ChatColor.GREEN.toString() + ChatColor.BOLD;
	}

	public long getDefaultPvPTimer() {
		// Milliseconds, as converted in the constructor.
		return this.defaultCooldown;
	}

	@Override
	protected void onExpire(UUID userUUID) {
		// The stored time ends with the timer, so the checks on PlayerData see it has run out.
		Player player = Bukkit.getPlayer(userUUID);
		if (player != null) {
			// An offline player resolves to null, and their stored time is left as it was.
			this.plugin.getPlayerDataManager().getPlayerData(player).setPvpTime(0L);
		}
	}

	@EventHandler
	public void onPlayerMovePvPTimer(PlayerMoveEvent event) {
		Player player = event.getPlayer();
			// Don't check for if a player has moved if they don't have a timer.
			if (getRemaining(player.getUniqueId()) > 0L) {
				// Freeze the timer while the player is inside a safe zone, resume it once they leave.
				if (Utils.isSafeZone(player.getLocation()) && !isPaused(player.getUniqueId())) {
					setPaused(player.getUniqueId(), true);
					Utils.sendLocalized(player, "PVP-TIMER.PVP_TIMER_FROZEN");
				}
				
				// Runs after the check above, so on any one move at most one of the two state
				// changes happens and only one message is sent.
				if (!Utils.isSafeZone(player.getLocation()) && isPaused(player.getUniqueId())) {
					setPaused(player.getUniqueId(), false);
					Utils.sendLocalized(player, "PVP-TIMER.PVP_TIMER_UNFROZEN");
				}
			
		}
	}
	
	@EventHandler
	public void onPlayerPortal(PlayerPortalEvent event){
		
		// Only end portal travel is blocked; other portal causes pass through.
		if(event.getCause() == PlayerTeleportEvent.TeleportCause.END_PORTAL){
			if(getRemaining(event.getPlayer()) > 0L){
				event.setCancelled(true);
			}
		}
	}
	
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        PlayerData data = plugin.getPlayerDataManager().getPlayerData(event.getPlayer());
        // Stored time is in milliseconds, and zero means no timer is restored.
        if(data.getPvpTime() > 0) {
        setCooldown(event.getPlayer(), event.getPlayer().getUniqueId(), data.getPvpTime(), true);
        // The move handler only reacts once the player moves, so a player who joins inside a safe
        // zone is paused here straight away.
        if (Utils.isSafeZone(event.getPlayer().getLocation())) {
        	Utils.sendLocalized(event.getPlayer(), "PVP-TIMER.PVP_TIMER_FROZEN");
			setPaused(event.getPlayer().getUniqueId(), true);
        }
        }
    }
	
	/**
	 * With ignoreCancelled, a kick that another handler cancelled saves nothing.
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onKickTimer(PlayerKickEvent event){
		Player player = event.getPlayer();
        TimerCooldown cooldown = this.cooldowns.get(player.getUniqueId());
        // Dead players are skipped because the death handler has already stored the full default
        // time for them.
        if (!player.isDead() && cooldown != null && cooldown.getRemaining() > 0L) {
        	// Marks the name so the quit event fired for this kick does not save a second time.
        	this.kickTimer.add(player.getName());
        	PlayerData data = this.plugin.getPlayerDataManager().getPlayerData(event.getPlayer());
        	data.setPvpTime(cooldown.getRemaining());
        	MainHCF.getInstance().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
            cooldown.cancel();
        }
	}
	
	@EventHandler
	public void onQuitTimer(PlayerQuitEvent event){
		Player player = event.getPlayer();
        TimerCooldown cooldown = this.cooldowns.get(player.getUniqueId());
        if (!player.isDead() && cooldown != null && cooldown.getRemaining() > 0L) {
        	// A kicked player's time was already saved, and their cooldown cancelled, in the kick
        	// handler.
        	if(!kickTimer.contains(player.getName())){
            PlayerData data = this.plugin.getPlayerDataManager().getPlayerData(event.getPlayer());
            data.setPvpTime(cooldown.getRemaining());
            MainHCF.getInstance().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
            cooldown.cancel();
        }
        }
        // Clears the kick mark on every quit so that a later normal quit is saved again.
        if(kickTimer.contains(player.getName())){
        	kickTimer.remove(player.getName());
        }
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
	PlayerData data = this.plugin.getPlayerDataManager().getPlayerData(event.getPlayer());
		// Respawn always restarts the full default length, whatever was left before death.
		data.setPvpTime(this.defaultCooldown);
		setCooldown(event.getPlayer(), event.getPlayer().getUniqueId(), data.getPvpTime(), true);
		if (Utils.isSafeZone(event.getPlayer().getLocation())) {
        	Utils.sendLocalized(event.getPlayer(), "PVP-TIMER.PVP_TIMER_FROZEN");
			setPaused(event.getPlayer().getUniqueId(), true);
		}
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent event){
		PlayerData data = this.plugin.getPlayerDataManager().getPlayerData(event.getEntity());
		// Stored now so that a player who quits on the death screen, which the quit handler skips,
		// still gets the full timer back when they join.
		data.setPvpTime(this.defaultCooldown);
	}
	
	@EventHandler
	public void onPickUp(PlayerPickupItemEvent event){
		if(getRemaining(event.getPlayer()) > 0){
			if(blackListMaterial.contains(event.getItem().getItemStack().getType())){
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent event){
		if(event.getEntity() instanceof Player){
			Player player = (Player)event.getEntity();
			if(getRemaining(player) > 0){
				// Setting both the food level and saturation to 20 keeps the player from losing
				// hunger; the event itself is not cancelled.
				event.setFoodLevel(20);
				player.setSaturation(20);
			}
		}
		return;
	}

	@EventHandler
	public void onSplash(PotionSplashEvent event){
		if(event.getEntity().getShooter() instanceof Player){
			// Any potion thrown by a protected player is stopped, helpful ones included.
			if(getRemaining((Player)event.getEntity().getShooter()) > 0){
				event.setCancelled(true);
			}
		}
		return;
	}
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		Player damagee = getEntity(event), damager = getDamager(event);
		// Damage that does not resolve to a player on both sides, such as from mobs, is ignored.
		if(damagee == null || damager == null){
			return;
		}
		
		if(getRemaining(damager) > 0L){
			event.setCancelled(true);
			Utils.sendLocalized(damager, "PVP-TIMER.PVP_TIMER_ATTACKER");
		}
		
		// Either side having time left cancels the hit, and both messages go to the attacker.
		if(getRemaining(damagee) > 0L){
			event.setCancelled(true);
			Utils.sendLocalized(damager, "PVP-TIMER.PVP_TIMER_ATTACKED");
		}
		
	}
	/**
	 * Returns the hit player, or the shooter when the hit entity is a projectile; null in any
	 * other case.
	 */
	private Player getEntity(EntityDamageByEntityEvent event){
		Player player = null;
			if (event.getEntity() instanceof Player){
				player = (Player)(event.getEntity());
			}else if (event.getEntity() instanceof Projectile){
				Projectile projectile = (Projectile)event.getEntity();
				if((projectile.getShooter() instanceof Player) && (projectile.getShooter() != event.getEntity())){
					player = (Player)projectile.getShooter();
				}
			}
		return player;
	}
	
	/**
	 * An arrow or other projectile counts as its shooting player unless the shooter is the one
	 * being hit, so a player shooting themselves returns null and the hit is ignored.
	 */
	private Player getDamager(EntityDamageByEntityEvent event){
	 Player player = null;
		if (event.getDamager() instanceof Player){
			player = (Player)(event.getDamager());
		}else if (event.getDamager() instanceof Projectile){
			Projectile projectile = (Projectile)event.getDamager();
			if((projectile.getShooter() instanceof Player) && (projectile.getShooter() != event.getEntity())){
				player = (Player)projectile.getShooter();
			}
		}
	return player;
	}
	
	/**
	 * Handles blocking commands that have been added to the disabled command list.
	 * 
	 * @param event
	 *            the {@link PlayerCommandPreprocessEvent} instance
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
	public void onCommandPreProcessPvPTimer(PlayerCommandPreprocessEvent event){
		if(getRemaining(event.getPlayer()) > 0L){
			String comm = event.getMessage();
			// Strips a plugin prefix: "/essentials:home bed" has its colon at index 11, so the
			// command becomes "/home bed".
			String first = comm.split(" ")[0];
			int index = first.indexOf(":");
			if (index != -1){
				comm = "/" + comm.substring(index + 1, comm.length());
			}

			if (this.disabledCommandPvP != null)
				for (String disabledCommand : this.disabledCommandPvP)
					if (comm.equalsIgnoreCase(disabledCommand) || comm.toLowerCase().startsWith(disabledCommand.toLowerCase() + " "))
					{
						Utils.sendLocalized(event.getPlayer(), "PVP-TIMER.PVPTIMER_BLOCK_CMD");
						event.setCancelled(true);
						return;
					}
		}
	}
}

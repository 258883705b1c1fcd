/*
 * Tracks a per-player faction home warmup. A successful f home or factions home command stores an
 * expiry time. Moving to another block, teleporting, quitting or being hit by another player
 * deletes it early. Other code reads this state through isCooldownActive, getMillisecondsLeft and
 * the map accessors. init registers the listener and then calls reload.
 */
package tallanor.hcf.core.manager;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

public class FactionHomeTimer extends Manager
  implements Listener
{
  /**
   * Maps a player UUID to an absolute expiry time in epoch milliseconds. The handlers remove only
   * active entries, so expired ones stay in the map until they are overwritten.
   */
  private Map<UUID, Long> ftimer = new HashMap();

  public FactionHomeTimer(MainHCF plugin) {
    super(plugin);
  }

  @Override
  public void init()
  {
    getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
    reload();
  }

  public boolean isCooldownActive(Player player) {
    // The warmup counts as active only while the current time is strictly before the stored
    // expiry.
    if ((this.ftimer.containsKey(player.getUniqueId())) && (System.currentTimeMillis() < this.ftimer.get(player.getUniqueId()).longValue()))
      return true;
    return false;
  }

  public void applyTime(Player player)
  {
    // FHome-timer is read as seconds, so a value of 10 applied at time 1,000,000 gives an expiry
    // of 1,010,000.
    this.ftimer.put(player.getUniqueId(), Long.valueOf(System.currentTimeMillis() + getPlugin().getTimers().getConfig().getInt("FHome-timer") * 1000));
  }

  public long getMillisecondsLeft(Player player)
  {
    if (this.ftimer.containsKey(player.getUniqueId())) {
      // Clamped at zero, so an expired entry that is still stored reports no time left rather than
      // a negative amount.
      return Math.max(this.ftimer.get(player.getUniqueId()).longValue() - System.currentTimeMillis(), 0L);
    }
    return 0L;
  }

  public Long getByPlayerUUID(UUID uuid) {
    return this.ftimer.get(uuid);
  }

  public HashMap<UUID, Long> getActivetimers() {
    // Returns the backing map itself, so changes made by callers alter the live timers.
    return (HashMap)this.ftimer;
  }

  @EventHandler(priority=EventPriority.MONITOR)
  public void onCommandPreprocess(PlayerCommandPreprocessEvent e) {
    // '/f home' splits into command 'f', with the leading slash dropped, and args ['home'].
    String[] fullCommand = e.getMessage().split(" ");
    String command = fullCommand[0].substring(1);
    String[] args = new String[fullCommand.length - 1];
    if (fullCommand.length > 1)
      for (int i = 1; i < fullCommand.length; i++)
        args[(i - 1)] = fullCommand[i];
    if ((command.equalsIgnoreCase("f")) || (command.toLowerCase().startsWith("factions"))) {
      if (args.length < 1)
        return;
      if (args[0].equalsIgnoreCase("home")) {
        // The handler runs at MONITOR without ignoreCancelled, so a cancellation by another
        // listener is checked here and no timer starts for it.
        if (e.isCancelled())
          return;
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(e.getPlayer());
        Location loc = e.getPlayer().getLocation();
        FLocation loca = new FLocation(loc);
        // The command is refused in enemy land, unless the land at the player's position is
        // warzone, wilderness or safezone.
        if ((fPlayer.hasFaction()) && (fPlayer.getFaction().hasHome()) && (fPlayer.isInEnemyTerritory()) && (!Board.getInstance().getFactionAt(loca).isWarZone()) && (!Board.getInstance().getFactionAt(loca).isWilderness()) && (!Board.getInstance().getFactionAt(loca).isSafeZone())) {
          e.getPlayer().sendMessage("§eYou cannot teleport to your §cFaction Home §ewhile in the territory of an §cEnemy Faction§e.");
          e.setCancelled(true);
          return;
        }
        if ((fPlayer.hasFaction()) && (fPlayer.getFaction().hasHome()))
          applyTime(e.getPlayer());
      }
    }
  }

  @EventHandler(priority=EventPriority.MONITOR)
  public void onPlayerMove(PlayerMoveEvent e) {
    // Only a change of block coordinates ends the warmup, so turning the head or shifting within
    // the same block keeps it.
    if ((isCooldownActive(e.getPlayer())) && (
      (e.getTo().getBlockX() != e.getFrom().getBlockX()) || (e.getTo()
      .getBlockZ() != e.getFrom().getBlockZ()) || (e.getTo().getBlockY() != e
      .getFrom().getBlockY()))) {
      e.getPlayer().damage(0.01D);
      this.ftimer.remove(e.getPlayer().getUniqueId());
    }
  }

  @EventHandler
  public void onTeleport(PlayerTeleportEvent e)
  {
    if (isCooldownActive(e.getPlayer()))
      this.ftimer.remove(e.getPlayer().getUniqueId());
  }

  @EventHandler(priority=EventPriority.MONITOR)
  public void onQuit(PlayerQuitEvent e)
  {
    if (isCooldownActive(e.getPlayer()))
      this.ftimer.remove(e.getPlayer().getUniqueId());
  }

  @EventHandler(priority=EventPriority.LOWEST, ignoreCancelled=true)
  public void onEntityDamageByEntity(EntityDamageByEntityEvent e)
  {
    if ((e.getEntity() instanceof Player))
      if ((e.getDamager() instanceof Player)) {
        Player player = (Player)e.getEntity();
        if (isCooldownActive(player))
          this.ftimer.remove(player.getUniqueId());
      }
      else if ((e.getDamager() instanceof Projectile)) {
        Projectile projectile = (Projectile)e.getDamager();
        if ((projectile.getShooter() instanceof Player)) {
          Player shooter = (Player)projectile.getShooter();
          Player player = (Player)e.getEntity();
          // Hitting yourself with your own projectile does not clear the warmup.
          if ((shooter != e.getEntity()) && (isCooldownActive(player)))
            this.ftimer.remove(player.getUniqueId());
        }
      }
  }
}

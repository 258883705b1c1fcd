/*
 * Changes how instant-health splash potions behave when the thrower is sprinting, using two
 * listeners that init registers with the server. At launch, a sprinting player's potion with a
 * HEAL effect gets a straight-down velocity, so it lands at their feet instead of flying ahead.
 * When such a potion splashes, the thrower's intensity is raised and extra health is added on top,
 * capped at their maximum. Each handler checks sprinting at its own moment, so a player who stops
 * sprinting before impact gets the downward throw but no bonus.
 */
package tallanor.hcf.core.manager;

import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

public class PotLagManager
  extends Manager
  implements Listener
{
  public PotLagManager(MainHCF plugin)
  {
    super(plugin);
  }
  
  public void init()
  {
    getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
  }
  
  @EventHandler(priority=EventPriority.HIGHEST)
  private static void onProjectileLaunch(ProjectileLaunchEvent event)
  {
    if ((event.getEntity() instanceof ThrownPotion)) {
      if ((event.getEntity().getShooter() instanceof Player))
      {
    	Player player = (Player)event.getEntity().getShooter();
        ThrownPotion potion = (ThrownPotion)event.getEntity();
        if (player.isSprinting())
        {
          Iterator<PotionEffect> effectIterator = potion.getEffects().iterator();
          while (effectIterator.hasNext())
          {
        	PotionEffect effect = effectIterator.next();
            if (effect.getType().equals(PotionEffectType.HEAL)) {
              // The whole velocity is replaced, so the aim is discarded and the potion drops at
              // once. A potion with several HEAL entries only sets the same vector again.
              potion.setVelocity(new Vector(0, -4, 0));
            }
          }
        }
      }
    }
  }
  
  @EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
  private static void onPotionSplash(PotionSplashEvent event)
  {
    if ((event.getEntity() instanceof ThrownPotion)) {
      if ((event.getEntity().getShooter() instanceof Player))
      {
    	Player player = (Player)event.getEntity().getShooter();
        ThrownPotion potion = event.getEntity();
        if (player.isSprinting())
        {
          Iterator<PotionEffect> effectIterator = potion.getEffects().iterator();
          while (effectIterator.hasNext())
          {
        	PotionEffect effect = effectIterator.next();
            if (effect.getType().equals(PotionEffectType.HEAL)) {
              // Sets the thrower's intensity to 1.0, a direct hit, the most the event takes, and
              // heals the 20% above it here, of 4 health at level I, doubled per level. A
              // cancelled splash never reaches this handler.
              event.setIntensity(player, 1.0D);
              // Example: level II has amplifier 1, so 4 << 1 is 8 and 0.2 × 8 adds 1.6. At 19 of
              // 20 health, min(20, 20.6) leaves the player at exactly 20.
              player.setHealth(Math.min(player.getMaxHealth(), player.getHealth() + 0.2D * (4 << effect.getAmplifier())));
            }
          }
        }
      }
    }
  }
}

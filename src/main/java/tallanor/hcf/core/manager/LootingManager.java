/*
 * Replaces the experience a non-player entity drops when a player kills it in melee while holding
 * a Looting item. Looting levels 1 to 4 give fixed drops of 70, 120, 205 and 260; any other level
 * leaves the normal amount. Only the direct damager counts, so kills by projectiles, whose damager
 * is the projectile, are never changed.
 */
package tallanor.hcf.core.manager;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

public class LootingManager extends Manager implements Listener {
	
	public LootingManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		Player p;
		if(event.getEntity().getLastDamageCause() instanceof EntityDamageByEntityEvent) {
			Entity e = event.getEntity();
		    EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) e.getLastDamageCause();
		    if(!(e instanceof Player) && 
		       (damageEvent.getDamager() instanceof Player)) {
		    	p = (Player)damageEvent.getDamager();

			    // The first check reads the Looting level of the killer's held item; the levels
			    // below are read from the item meta of the damager p.
			    if(event.getEntity().getKiller().getInventory().getItemInHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS) != 0) {
			    	if(p.getItemInHand().getItemMeta().getEnchantLevel(Enchantment.LOOT_BONUS_MOBS) == 1) {
			    		event.setDroppedExp(70);
			    	} else if(p.getInventory().getItemInHand().getItemMeta().getEnchantLevel(Enchantment.LOOT_BONUS_MOBS) == 2) {
			    		event.setDroppedExp(120);
			    	} else if(p.getInventory().getItemInHand().getItemMeta().getEnchantLevel(Enchantment.LOOT_BONUS_MOBS) == 3) {
			    		event.setDroppedExp(205);
			    	} else if(p.getInventory().getItemInHand().getItemMeta().getEnchantLevel(Enchantment.LOOT_BONUS_MOBS) == 4) {
			    		event.setDroppedExp(260);
			    	}
			    }
		    }
	    }
	}
}

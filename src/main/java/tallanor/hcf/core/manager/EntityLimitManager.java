/*
 * Cancels creature spawns from natural spawning, chunk generation, spawners and eggs when the
 * chunk at the spawn location already holds more than 25 entities, and lets every other spawn
 * reason through. init registers the listener, which runs at HIGHEST priority and skips spawns
 * that are already cancelled.
 */
package tallanor.hcf.core.manager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

public class EntityLimitManager extends Manager implements Listener {
	
	public EntityLimitManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
	}
	
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onCreatureSpawn(final CreatureSpawnEvent event) {
		if (event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SLIME_SPLIT) {
			return;
		}
		switch (event.getSpawnReason()) {
			case NATURAL: {
				// Every entity in the chunk counts toward the limit, so a spawn goes ahead with 25
				// present and is cancelled with 26.
				if (event.getLocation().getChunk().getEntities().length > 25){
					event.setCancelled(true);
					return;
				}
				return;
			}
			case CHUNK_GEN: {
				if (event.getLocation().getChunk().getEntities().length > 25){
					event.setCancelled(true);
					return;
				}
				return;
			}
			case SPAWNER: {
				if (event.getLocation().getChunk().getEntities().length > 25){
					event.setCancelled(true);
					return;
				}
				return;
			}
			case EGG: {
				if (event.getLocation().getChunk().getEntities().length > 25){
					event.setCancelled(true);
					return;
				}
				return;
			} 
			default: {
				return;
			}
		}
	}
}

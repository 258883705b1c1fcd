/*
 * The lists are filled and changed from outside through getListMaterial(). The pickup listener
 * only reads them, cancelling pickups whose material is on the player's list.
 */
package tallanor.hcf.core.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

/**
 * Holds each player's /block list; a player does not pick up a material on his list.
 */
public class CobbleManager extends Manager implements Listener {
	/**
	 * Keyed by player UUID. A player with no entry has no filter, and an empty list filters
	 * nothing.
	 */
	private Map<UUID, List<Material>> listMaterial = new HashMap<>();

	public CobbleManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
	}

	/**
	 * Returns the live map, so changes made by callers apply to the next pickup.
	 */
	public Map<UUID, List<Material>> getListMaterial() {
		return this.listMaterial;
	}

	/**
	 * ignoreCancelled skips pickups that another listener has already cancelled.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onPlayerPickupItem(PlayerPickupItemEvent event) {
		List<Material> list = this.listMaterial.get(event.getPlayer().getUniqueId());
		if (list != null && list.contains(event.getItem().getItemStack().getType())) {
			event.setCancelled(true);
		}
	}
}

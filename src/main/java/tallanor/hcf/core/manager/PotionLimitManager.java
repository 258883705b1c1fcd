/*
 * Blocks right-click use of potions whose durability value appears in a configured list. It
 * cancels the interaction and tells the player. init registers the listener and then calls reload,
 * so the list is loaded right after events can start arriving.
 */
package tallanor.hcf.core.manager;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

/**
 * Potions whose data value is listed in "Potion-Limit.Disabled" of config.yml (e.g. 8233 for
 * Strength II, 16425 for its splash form) can be neither drunk nor thrown.
 */
public class PotionLimitManager extends Manager implements Listener {
	private List<Integer> disabled;

	public PotionLimitManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
		this.reload();
	}

	@Override
	public void reload() {
		// The list is re-read on each reload. A missing key yields an empty list, so nothing is
		// blocked.
		this.disabled = this.getPlugin().getConfig().getIntegerList("Potion-Limit.Disabled");
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Only right clicks count; left clicks and physical actions pass through. The durability
		// short is cast to int so that contains compares it against Integer elements, because a
		// boxed Short never equals an Integer.
		if ((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) && event.getItem() != null
				&& event.getItem().getType() == Material.POTION && this.disabled.contains((int) event.getItem().getDurability())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(ChatColor.RED + "This potion is disabled.");
		}
	}
}

/*
 * Bottles are made by createExpBottle and recognised by the right-click handler. The link between
 * them is the first lore line, which must begin with the LORE prefix followed by the number of
 * points.
 */
package tallanor.hcf.core.manager;

import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

/**
 * /bottle stores experience points in a bottle's lore. Right-clicking the bottle gives them back
 * and uses one up; the bottle is never thrown, so no vanilla experience is added.
 */
public class BottleManager extends Manager implements Listener {
	/**
	 * Colour codes included, this is the exact prefix that the click handler matches and strips
	 * before parsing the number.
	 */
	private static final String LORE = ChatColor.GRAY + "Experience: " + ChatColor.GREEN;

	public BottleManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
	}

	public ItemStack createExpBottle(int exp) {
		ItemStack bottle = new ItemStack(Material.EXP_BOTTLE, 1);
		ItemMeta meta = bottle.getItemMeta();
		meta.setDisplayName(ChatColor.GREEN + "Experience Bottle");
		// For exp 250 the only lore line is LORE + "250", and substring(LORE.length()) gives back
		// "250".
		meta.setLore(Collections.singletonList(LORE + exp));
		bottle.setItemMeta(meta);
		return bottle;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		ItemStack item = event.getItem();
		// Short-circuit order matters here: the null check comes before getType, hasItemMeta
		// before getItemMeta, and hasLore before getLore().get(0).
		if ((event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)
				|| item == null || item.getType() != Material.EXP_BOTTLE || !item.hasItemMeta() || !item.getItemMeta().hasLore()
				|| !item.getItemMeta().getLore().get(0).startsWith(LORE)) {
			return;
		}
		// Cancelling stops the normal bottle throw, so the points are given only once, through
		// giveExp.
		event.setCancelled(true);
		Player player = event.getPlayer();
		player.giveExp(Integer.parseInt(item.getItemMeta().getLore().get(0).substring(LORE.length())));
		// Takes one bottle off the stack, and clears the hand when the stack would drop to zero.
		item.setAmount(item.getAmount() - 1);
		player.setItemInHand(item.getAmount() > 0 ? item : null);
	}
}

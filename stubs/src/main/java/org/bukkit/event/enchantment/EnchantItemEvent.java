// Stand-in for the host server's Bukkit event API: an item is about to be enchanted; handlers may edit the enchantments to add.
package org.bukkit.event.enchantment;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class EnchantItemEvent extends InventoryEvent implements Cancellable {
	private final Map<Enchantment, Integer> toAdd;
	private boolean stopped;

	// Callers ask only for the enchantments (a copy the handlers may edit); the other arguments are not kept.
	public EnchantItemEvent(Player player, InventoryView view, Block table, ItemStack item, int cost, Map<Enchantment, Integer> enchants, int button) {
		super(view);
		toAdd = new HashMap<Enchantment, Integer>(enchants);
	}

	public Map<Enchantment, Integer> getEnchantsToAdd() {
		return toAdd;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}

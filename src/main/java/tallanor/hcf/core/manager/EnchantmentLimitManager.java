/*
 * The limit map is filled by reload() from config.yml and read on each EnchantItemEvent. The
 * handler edits the event's map of enchantments to add in place, so the capped levels are what the
 * item receives.
 */
package tallanor.hcf.core.manager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

/**
 * Caps the levels an enchanting table gives. "Enchantment-Limit" in config.yml maps an
 * enchantment name to its highest level; 0 leaves the enchantment out.
 */
public class EnchantmentLimitManager extends Manager implements Listener {
	private Map<Enchantment, Integer> limits = new HashMap<>();

	public EnchantmentLimitManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
		this.reload();
	}

	@Override
	public void reload() {
		// Cleared first, so keys removed from the config stop applying after a reload.
		this.limits.clear();
		ConfigurationSection section = this.getPlugin().getConfig().getConfigurationSection("Enchantment-Limit");
		// Only the top-level keys of the section are read, each mapped through
		// Enchantment.getByName.
		for (String key : section.getKeys(false)) {
			this.limits.put(Enchantment.getByName(key), section.getInt(key));
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onEnchantItem(EnchantItemEvent event) {
		// An explicit iterator is used because it.remove() is the way to drop an entry from this
		// map while looping over it.
		Iterator<Map.Entry<Enchantment, Integer>> it = event.getEnchantsToAdd().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Enchantment, Integer> entry = it.next();
			Integer limit = this.limits.get(entry.getKey());
			// For example, with a limit of 3, a level 5 offer is set to 3, a level 2 offer is left
			// alone, and an enchantment with no configured limit passes unchanged.
			if (limit != null && entry.getValue() > limit) {
				if (limit > 0) {
					entry.setValue(limit);
				} else {
					// A limit of 0 removes the enchantment, since any offered level is above 0.
					it.remove();
				}
			}
		}
	}
}

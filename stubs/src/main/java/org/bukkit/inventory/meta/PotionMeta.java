// Stand-in for the host server's Bukkit API: the custom effects of a potion item.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.potion.PotionEffect;

public interface PotionMeta extends ItemMeta {
	boolean hasCustomEffects();

	List<PotionEffect> getCustomEffects();

	PotionMeta clone();
}

// Stand-in for the host server's Bukkit API: a thrown splash potion.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public interface ThrownPotion extends Projectile {
	Collection<PotionEffect> getEffects();

	ItemStack getItem();

	void setItem(ItemStack item);
}

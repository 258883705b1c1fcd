// Stand-in for the host server's Bukkit API: a villager.
package org.bukkit.entity;

public interface Villager extends LivingEntity {
}

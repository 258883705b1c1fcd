// Stand-in for the host server's Bukkit API: a projectile (EnderPearl).
package org.bukkit.entity;

public interface EnderPearl extends Projectile {
}

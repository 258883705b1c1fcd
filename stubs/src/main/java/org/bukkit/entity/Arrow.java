// Stand-in for the host server's Bukkit API: a projectile (Arrow).
package org.bukkit.entity;

public interface Arrow extends Projectile {
}

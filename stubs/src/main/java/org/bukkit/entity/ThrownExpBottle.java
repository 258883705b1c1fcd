// Stand-in for the host server's Bukkit API: a projectile (ThrownExpBottle).
package org.bukkit.entity;

public interface ThrownExpBottle extends Projectile {
}

// Stand-in for the host server's Bukkit API: a projectile (Snowball).
package org.bukkit.entity;

public interface Snowball extends Projectile {
}

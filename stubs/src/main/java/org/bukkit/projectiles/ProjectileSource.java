// Stand-in for the host server's Bukkit API: whatever can shoot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}

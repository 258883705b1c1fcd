// Stand-in for the host server's Bukkit API: a lightning strike (possibly only an effect).
package org.bukkit.entity;

public interface LightningStrike extends Entity {
}

// Stand-in for the host server's Bukkit event API: tag for objects whose @EventHandler methods get registered.
package org.bukkit.event;

public interface Listener {
}

// Stand-in for the host server's Bukkit event API: marker for classes holding @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}

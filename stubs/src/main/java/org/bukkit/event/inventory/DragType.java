// Stand-in for the host server's Bukkit event API: how a drag spreads the cursor stack.
package org.bukkit.event.inventory;

public enum DragType {
    SINGLE,
    EVEN
}

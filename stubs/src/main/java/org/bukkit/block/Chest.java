// Stand-in for the host server's Bukkit API: the state of a chest block.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

public interface Chest extends BlockState, InventoryHolder {
}

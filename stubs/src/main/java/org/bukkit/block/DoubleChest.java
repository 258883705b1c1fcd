// Stand-in for the host server's Bukkit API: the holder of a double chest's inventory.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
	private final Chest left, right;
	private final Inventory inventory;

	public DoubleChest(Chest left, Chest right, Inventory inventory) {
		this.left = left;
		this.right = right;
		this.inventory = inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		Location a = left.getLocation(), b = right.getLocation();
		// Adds 0.5 to each averaged coordinate, whereas Bukkit's DoubleChest gives the plain
		// midpoint of the two chests.
		return new Location(getWorld(), (a.getX() + b.getX()) / 2 + 0.5, (a.getY() + b.getY()) / 2 + 0.5, (a.getZ() + b.getZ()) / 2 + 0.5);
	}

	public World getWorld() {
		return left.getWorld();
	}
}

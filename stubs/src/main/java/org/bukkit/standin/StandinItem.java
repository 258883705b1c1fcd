// Stand-in server: a dropped item entity.
package org.bukkit.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandinItem extends StandinEntity implements Item {
	private final ItemStack stack;

	StandinItem(StandinServer server, Location location, ItemStack stack) {
		super(server, EntityType.DROPPED_ITEM, location, null);
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}
}

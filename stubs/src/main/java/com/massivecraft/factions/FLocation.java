// Small working replacement for the Factions plug-in: a chunk position (world name, chunk x, chunk z).
package com.massivecraft.factions;

import org.bukkit.Location;

public class FLocation {

	private final String world;
	private final int x;
	private final int z;

	public FLocation(String world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public FLocation(Location location) {
		this(location.getWorld().getName(), location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FLocation)) return false;
		FLocation other = (FLocation) o;
		return x == other.x && z == other.z && world.equals(other.world);
	}

	@Override
	public int hashCode() {
		return (world.hashCode() * 31 + x) * 31 + z;
	}

	@Override
	public String toString() {
		return "[" + world + "," + x + "," + z + "]";
	}
}

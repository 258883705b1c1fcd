/*
 * Turns two corner locations into minimum and maximum block X and Z, so the corners may be given
 * in either order. For example, x 10 and -5 give xMin -5 and xMax 10. Y and the world are not
 * kept.
 */
package com.brirotor.util.cuboid;

import org.bukkit.Location;

/**
 * The box between two corners; only its X/Z bounds are read.
 */
public class Cuboid {

	private final int xMin, xMax, zMin, zMax;

	public Cuboid(Location l1, Location l2) {
		this.xMin = Math.min(l1.getBlockX(), l2.getBlockX());
		this.xMax = Math.max(l1.getBlockX(), l2.getBlockX());
		this.zMin = Math.min(l1.getBlockZ(), l2.getBlockZ());
		this.zMax = Math.max(l1.getBlockZ(), l2.getBlockZ());
	}

	public int getXmin() {
		return this.xMin;
	}

	public int getXmax() {
		return this.xMax;
	}

	public int getZmin() {
		return this.zMin;
	}

	public int getZmax() {
		return this.zMax;
	}
}

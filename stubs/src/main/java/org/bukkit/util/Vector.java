// Stand-in for the host server's Bukkit API: a 3D vector (also stored in YAML files).
package org.bukkit.util;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;

/** Never changes once made, so holders may share one. */
public class Vector {
	private final double dx, dy, dz;

	public Vector() {
		this(0, 0, 0);
	}

	public Vector(double x, double y, double z) {
		dx = x;
		dy = y;
		dz = z;
	}

	public Location toLocation(World world) {
		return new Location(world, dx, dy, dz);
	}

	/** Equal when each part differs by less than a millionth. */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Vector)) return false;
		Vector other = (Vector) obj;
		return Math.abs(dx - other.dx) < 1e-6 && Math.abs(dy - other.dy) < 1e-6 && Math.abs(dz - other.dz) < 1e-6;
	}

	@Override
	public String toString() {
		return dx + "," + dy + "," + dz;
	}

	/** The x, y and z a YAML file keeps. */
	public Map<String, Object> toMap() {
		Map<String, Object> parts = new LinkedHashMap<String, Object>();
		parts.put("x", dx);
		parts.put("y", dy);
		parts.put("z", dz);
		return parts;
	}

	public static Vector fromMap(Map<String, Object> args) {
		return new Vector(part(args, "x"), part(args, "y"), part(args, "z"));
	}

	private static double part(Map<String, Object> args, String key) {
		Object value = args.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
}

package tallanor.hcf.core.utils;

import org.bukkit.Location;

/**
 * A named box between two corners. save tells SaveRoad to write it to road.yml.
 */
public class ActiveRegion {

	private final String name;
	private final Location pos1;
	private final Location pos2;
	private final boolean save;

	public ActiveRegion(String name, Location pos1, Location pos2, boolean save) {
		this.name = name;
		this.pos1 = pos1;
		this.pos2 = pos2;
		this.save = save;
	}

	public String getName() {
		return this.name;
	}

	public Location getPos1() {
		return this.pos1;
	}

	public Location getPos2() {
		return this.pos2;
	}

	public boolean getSave() {
		return this.save;
	}

	/**
	 * Same world and inside the box, corners included, by block coordinates.
	 */
	public boolean isLocationInRegion(Location loc) {
		if (!loc.getWorld().getName().equals(this.pos1.getWorld().getName())) {
			return false;
		}
		return within(loc.getBlockX(), this.pos1.getBlockX(), this.pos2.getBlockX())
				&& within(loc.getBlockY(), this.pos1.getBlockY(), this.pos2.getBlockY())
				&& within(loc.getBlockZ(), this.pos1.getBlockZ(), this.pos2.getBlockZ());
	}

	private static boolean within(int value, int a, int b) {
		return value >= Math.min(a, b) && value <= Math.max(a, b);
	}
}

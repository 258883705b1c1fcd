package tallanor.hcf.core.utils;

import org.bukkit.Location;

/**
 * A road selection in progress: the two corners an op marks with a stick.
 */
public class RoadRegion {

	private Location pos1;
	private Location pos2;

	public RoadRegion(Location pos1, Location pos2) {
		this.pos1 = pos1;
		this.pos2 = pos2;
	}

	public Location getPos1() {
		return this.pos1;
	}

	public void setPos1(Location pos1) {
		this.pos1 = pos1;
	}

	public Location getPos2() {
		return this.pos2;
	}

	public void setPos2(Location pos2) {
		this.pos2 = pos2;
	}
}

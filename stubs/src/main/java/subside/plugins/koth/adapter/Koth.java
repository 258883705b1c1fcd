// Small working replacement for the KoTH plug-in: a hill (name and middle).
package subside.plugins.koth.adapter;

import org.bukkit.Location;

public class Koth {

	private final String name;
	private final Location middle;

	public Koth(String name, Location middle) {
		this.name = name;
		this.middle = middle;
	}

	public String getName() {
		return name;
	}

	public Location getMiddle() {
		return middle;
	}
}

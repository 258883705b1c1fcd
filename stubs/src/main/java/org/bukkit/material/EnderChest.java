// Stand-in for the host server's Bukkit API: ender chest data (its data value is the facing).
package org.bukkit.material;

import org.bukkit.Material;

public class EnderChest extends MaterialData {
	public EnderChest(Material type, byte data) {
		super(type, data);
	}
}

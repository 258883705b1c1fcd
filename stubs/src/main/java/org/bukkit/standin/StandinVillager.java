// Stand-in server: a villager.
package org.bukkit.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

public class StandinVillager extends StandinLivingEntity implements Villager {
	StandinVillager(StandinServer server, Location location) {
		super(server, EntityType.VILLAGER, location);
	}
}

// Stand-in server: an effect-only lightning strike (it does no harm and is gone at once).
package org.bukkit.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public class StandinLightning extends StandinEntity implements LightningStrike {
	StandinLightning(StandinServer server, Location location) {
		super(server, EntityType.LIGHTNING, location, null);
		remove();
	}
}

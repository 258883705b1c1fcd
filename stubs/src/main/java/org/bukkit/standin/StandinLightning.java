// Stand-in server: a lightning strike (an effect-only strike does no harm and is gone at once).
package org.bukkit.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public class StandinLightning extends StandinEntity implements LightningStrike {
	private final boolean effect;

	StandinLightning(StandinServer server, Location location, boolean effect) {
		super(server, EntityType.LIGHTNING, location, null);
		this.effect = effect;
		remove();
	}

	public boolean isEffect() {
		return effect;
	}
}

package tallanor.hcf.core.pvpclass.bard;

import org.bukkit.potion.PotionEffect;

/**
 * A bard item: the energy a click costs, the effect a click gives and the effect holding it shares.
 */
public class BardEffect {

	public final int energyCost;
	public final PotionEffect clickable;
	public final PotionEffect heldable;

	public BardEffect(int energyCost, PotionEffect clickable, PotionEffect heldable) {
		this.energyCost = energyCost;
		this.clickable = clickable;
		this.heldable = heldable;
	}
}

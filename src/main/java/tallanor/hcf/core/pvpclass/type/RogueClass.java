/*
 * Defines the Rogue class: a player counts as Rogue only in a full chainmail set, and the
 * constructor fills BuffClass's passive effect list.
 */
package tallanor.hcf.core.pvpclass.type;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.pvpclass.BuffClass;

/**
 * Chainmail set. Sugar and feathers give short speed and jump buffs, each with its own cooldown.
 */
public class RogueClass extends BuffClass {

	public RogueClass(MainHCF plugin) {
		super(plugin, "Rogue");
		// Amplifiers count from zero, so 2 is Speed III and 1 below is Jump Boost II;
		// Integer.MAX_VALUE ticks keeps them from running out.
		this.passiveEffects.add(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 2));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 1));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 0));
	}

	@Override
	public boolean isApplicableFor(Player player) {
		return isWearing(player, Material.CHAINMAIL_HELMET, Material.CHAINMAIL_CHESTPLATE, Material.CHAINMAIL_LEGGINGS, Material.CHAINMAIL_BOOTS);
	}
}

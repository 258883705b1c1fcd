/*
 * Miner class, recognised by a full iron set. It takes its name and warmup from config and, while
 * equipped, gives Haste II, Fire Resistance and Night Vision with effectively endless duration
 * until the class is taken off.
 */
package tallanor.hcf.core.pvpclass.type;

import java.util.concurrent.TimeUnit;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.pvpclass.PvpClass;

/**
 * Iron set with mining passives.
 */
public class MinerClass extends PvpClass {

	public MinerClass(MainHCF plugin) {
		// The warmup is configured in seconds and converted to milliseconds. Each & is replaced by
		// a section sign so the name's colour codes take effect.
		super(plugin.getConfig().getString("Scoreboard.PvPClass.Miner").replace("&", "§"), TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass.Miner.ClassWarmup")));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE, 1));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 0));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0));
	}

	@Override
	public boolean isApplicableFor(Player player) {
		return isWearing(player, Material.IRON_HELMET, Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS, Material.IRON_BOOTS);
	}
}

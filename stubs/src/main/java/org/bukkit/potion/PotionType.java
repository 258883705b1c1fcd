// Stand-in for the host server's Bukkit API: brewable potion kinds (low four bits of a potion's damage value).
package org.bukkit.potion;

public enum PotionType {
	WATER(0, null, 0), REGEN(1, PotionEffectType.REGENERATION, 2), SPEED(2, PotionEffectType.SPEED, 2),
	FIRE_RESISTANCE(3, PotionEffectType.FIRE_RESISTANCE, 1), POISON(4, PotionEffectType.POISON, 2),
	INSTANT_HEAL(5, PotionEffectType.HEAL, 2), NIGHT_VISION(6, PotionEffectType.NIGHT_VISION, 1),
	WEAKNESS(8, PotionEffectType.WEAKNESS, 1), STRENGTH(9, PotionEffectType.INCREASE_DAMAGE, 2),
	SLOWNESS(10, PotionEffectType.SLOW, 1), INSTANT_DAMAGE(12, PotionEffectType.HARM, 2),
	INVISIBILITY(14, PotionEffectType.INVISIBILITY, 1);

	private final int damageValue;
	private final PotionEffectType effect;
	private final int maxLevel;

	PotionType(int damageValue, PotionEffectType effect, int maxLevel) {
		this.damageValue = damageValue;
		this.effect = effect;
		this.maxLevel = maxLevel;
	}

	public int getDamageValue() {
		return damageValue;
	}

	public PotionEffectType getEffectType() {
		return effect;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public boolean isInstant() {
		return effect != null && effect.isInstant();
	}

	public static PotionType getByDamageValue(int damage) {
		for (PotionType type : values()) {
			if (type.damageValue == damage) return type;
		}
		return null;
	}
}

// Stand-in for the host server's Bukkit API: a potion effect (type, duration in ticks, amplifier, ambient).
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;
	private final boolean ambient;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this(type, duration, amplifier, false);
	}

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		// There is no null check on type here; Bukkit's constructor throws
		// IllegalArgumentException for a null type.
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	public boolean isAmbient() {
		return ambient;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PotionEffect)) return false;
		PotionEffect that = (PotionEffect) obj;
		return type.equals(that.type) && duration == that.duration && amplifier == that.amplifier && ambient == that.ambient;
	}

	@Override
	public int hashCode() {
		return ((type.hashCode() * 31 + duration) * 31 + amplifier) * 31 + (ambient ? 1 : 0);
	}

	@Override
	public String toString() {
		return type.getName() + (ambient ? ":(" : ":") + duration + "t-x" + amplifier + (ambient ? ")" : "");
	}
}

// Stand-in for the host server's Bukkit API: a potion as coded in a potion item's damage value.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Potion {
	private static final int TIER_BIT = 0x20, EXTENDED_BIT = 0x40, SPLASH_BIT = 0x4000, DRINKABLE_BIT = 0x2000;

	private final PotionType type;
	private int level = 1;
	private boolean splash;
	private boolean extended;

	public Potion(PotionType type) {
		this.type = type;
	}

	public Potion(PotionType type, int level) {
		this(type);
		this.level = level;
	}

	public PotionType getType() {
		return type;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean hasExtendedDuration() {
		return extended;
	}

	public short toDamageValue() {
		int damage = type.getDamageValue();
		if (type != PotionType.WATER) damage |= DRINKABLE_BIT;
		if (level == 2) damage |= TIER_BIT;
		if (extended) damage |= EXTENDED_BIT;
		if (splash) damage = (damage & ~DRINKABLE_BIT) | SPLASH_BIT;
		return (short) damage;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Potion && ((Potion) obj).toDamageValue() == toDamageValue();
	}

	@Override
	public int hashCode() {
		return toDamageValue();
	}

	public static Potion fromDamage(int damage) {
		PotionType type = PotionType.getByDamageValue(damage & 15);
		Potion potion = new Potion(type == null ? PotionType.WATER : type, (damage & TIER_BIT) != 0 ? 2 : 1);
		potion.splash = (damage & SPLASH_BIT) != 0;
		potion.extended = (damage & EXTENDED_BIT) != 0;
		return potion;
	}

	public static Potion fromItemStack(ItemStack item) {
		if (item.getType() != Material.POTION) throw new IllegalArgumentException("item is not a potion");
		return fromDamage(item.getDurability());
	}
}

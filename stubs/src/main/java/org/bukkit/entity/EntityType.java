// Stand-in for the host server's Bukkit API: the entity types of 1.7.10 (living or not).
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM, EXPERIENCE_ORB, LEASH_HITCH,
	PAINTING, ARROW, SNOWBALL,
	FIREBALL, SMALL_FIREBALL, ENDER_PEARL,
	ENDER_SIGNAL, THROWN_EXP_BOTTLE,
	ITEM_FRAME, WITHER_SKULL, PRIMED_TNT,
	FALLING_BLOCK, FIREWORK,
	MINECART_COMMAND, BOAT, MINECART,
	MINECART_CHEST, MINECART_FURNACE,
	MINECART_TNT, MINECART_HOPPER,
	MINECART_MOB_SPAWNER, CREEPER(true), SKELETON(true),
	SPIDER(true), GIANT(true), ZOMBIE(true), SLIME(true),
	GHAST(true), PIG_ZOMBIE(true), ENDERMAN(true),
	CAVE_SPIDER(true), SILVERFISH(true), BLAZE(true),
	MAGMA_CUBE(true), ENDER_DRAGON(true), WITHER(true),
	BAT(true), WITCH(true), PIG(true), SHEEP(true), COW(true),
	CHICKEN(true), SQUID(true), WOLF(true), MUSHROOM_COW(true),
	SNOWMAN(true), OCELOT(true), IRON_GOLEM(true),
	HORSE(true), VILLAGER(true), ENDER_CRYSTAL,
	SPLASH_POTION, EGG, FISHING_HOOK, LIGHTNING,
	WEATHER, PLAYER(true), COMPLEX_PART, UNKNOWN;

	private final boolean living;

	/**
	 * Whether a type is living is a flag set by hand here, whereas Bukkit works out isAlive from
	 * the type's entity class.
	 */
	EntityType() {
		this(false);
	}

	EntityType(boolean living) {
		this.living = living;
	}

	public boolean isAlive() {
		return living;
	}
}

// Stand-in for the host server's Bukkit API: the 16 dye colours with their wool/glass/clay and dye data values.
package org.bukkit;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	/** Data value of wool, stained glass and stained clay. */
	public byte getWoolData() {
		return (byte) ordinal();
	}

	public byte getData() {
		return getWoolData();
	}

	/** Data value of the dye item (INK_SACK): the wool value reversed. */
	public byte getDyeData() {
		return (byte) (15 - ordinal());
	}

	public static DyeColor getByWoolData(byte data) {
		return data < 0 || data > 15 ? null : values()[data];
	}

	public static DyeColor getByData(byte data) {
		return getByWoolData(data);
	}

	public static DyeColor getByDyeData(byte data) {
		return data < 0 || data > 15 ? null : values()[15 - data];
	}
}

// Stand-in for the host server's Bukkit API: makes the meta kind each item type carries (head meta for heads, plain meta for the rest).
package org.bukkit.standin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

public class StandinItemFactory implements ItemFactory {
	public static final StandinItemFactory INSTANCE = new StandinItemFactory();

	public ItemMeta getItemMeta(Material material) {
		if (material == null || material == Material.AIR) return null;
		if (material == Material.SKULL_ITEM) return new StandinSkullMeta();
		return new StandinItemMeta();
	}

	/** Plain meta fits every item; head meta fits only heads. */
	public boolean isApplicable(ItemMeta meta, Material material) {
		ItemMeta kind = getItemMeta(material);
		return meta == null || (kind != null && (meta.getClass() == StandinItemMeta.class || meta.getClass() == kind.getClass()));
	}

	/** Null and empty meta are equal. */
	public boolean equals(ItemMeta meta1, ItemMeta meta2) {
		boolean empty1 = meta1 == null || ((StandinItemMeta) meta1).isEmpty();
		boolean empty2 = meta2 == null || ((StandinItemMeta) meta2).isEmpty();
		return empty1 || empty2 ? empty1 && empty2 : meta1.equals(meta2);
	}

	/** A copy of the meta in the kind the type carries; name, lore and enchantments carry over. */
	public ItemMeta asMetaFor(ItemMeta meta, Material material) {
		ItemMeta kind = getItemMeta(material);
		if (kind == null || meta == null) return null;
		if (kind.getClass() == meta.getClass()) return meta.clone();
		((StandinItemMeta) meta).copyBaseTo((StandinItemMeta) kind);
		return kind;
	}
}

// Stand-in for the host server's Bukkit API: plain item meta kept in fields (base of the skull meta).
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class StandinItemMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

	public boolean hasDisplayName() {
		return displayName != null && !displayName.isEmpty();
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public boolean hasEnchants() {
		return !enchants.isEmpty();
	}

	public int getEnchantLevel(Enchantment ench) {
		Integer level = enchants.get(ench);
		return level == null ? 0 : level;
	}

	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<Enchantment, Integer>(enchants);
	}

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) return false;
		Integer old = enchants.put(ench, level);
		return old == null || old != level;
	}

	/** True when the meta holds nothing, so an item with it counts as having no meta. */
	public boolean isEmpty() {
		return !hasDisplayName() && !hasLore() && !hasEnchants();
	}

	/** Copies name, lore and enchantments into another meta (used when an item changes type). */
	void copyBaseTo(StandinItemMeta target) {
		target.displayName = displayName;
		target.setLore(lore);
		target.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
	}

	@Override
	public StandinItemMeta clone() {
		try {
			StandinItemMeta copy = (StandinItemMeta) super.clone();
			copyBaseTo(copy);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	/** What two metas of one kind are compared by: name, lore and enchantments, then what a subclass adds. */
	protected List<Object> parts() {
		List<Object> parts = new ArrayList<Object>();
		parts.add(hasDisplayName() ? displayName : null);
		parts.add(hasLore() ? lore : null);
		parts.add(enchants);
		return parts;
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && parts().equals(((StandinItemMeta) obj).parts());
	}

	@Override
	public int hashCode() {
		return parts().hashCode();
	}

	@Override
	public String toString() {
		return "ItemMeta" + parts();
	}
}

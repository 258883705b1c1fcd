// Stand-in for the host server's Bukkit API: plain item meta kept in fields (base of the skull and potion meta).
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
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

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && serialize().equals(((StandinItemMeta) obj).serialize());
	}

	@Override
	public int hashCode() {
		return serialize().hashCode();
	}

	@Override
	public String toString() {
		return "ItemMeta" + serialize();
	}

	/** The meta as a map of plain values (names, lists, numbers). */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (hasDisplayName()) map.put("display-name", displayName);
		if (hasLore()) map.put("lore", new ArrayList<String>(lore));
		if (hasEnchants()) {
			Map<String, Object> levels = new LinkedHashMap<String, Object>();
			for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) levels.put(entry.getKey().getName(), entry.getValue());
			map.put("enchants", levels);
		}
		return map;
	}

	/** Reads what serialize wrote; subclasses read their own keys too. */
	@SuppressWarnings("unchecked")
	protected void read(Map<String, Object> map) {
		displayName = (String) map.get("display-name");
		setLore((List<String>) map.get("lore"));
		Map<String, Object> levels = (Map<String, Object>) map.get("enchants");
		if (levels == null) return;
		for (Map.Entry<String, Object> entry : levels.entrySet()) {
			enchants.put(Enchantment.getByName(entry.getKey()), ((Number) entry.getValue()).intValue());
		}
	}

	public static ItemMeta deserialize(Material type, Map<String, Object> map) {
		StandinItemMeta meta = (StandinItemMeta) StandinItemFactory.INSTANCE.getItemMeta(type);
		if (meta != null) meta.read(map);
		return meta;
	}
}

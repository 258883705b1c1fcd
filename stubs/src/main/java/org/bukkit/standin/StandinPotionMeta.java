// Stand-in for the host server's Bukkit API: meta of a potion item (custom effects).
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandinPotionMeta extends StandinItemMeta implements PotionMeta {
	private List<PotionEffect> effects = new ArrayList<PotionEffect>();

	public boolean hasCustomEffects() {
		return !effects.isEmpty();
	}

	public List<PotionEffect> getCustomEffects() {
		return new ArrayList<PotionEffect>(effects);
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && effects.isEmpty();
	}

	@Override
	public StandinPotionMeta clone() {
		StandinPotionMeta copy = (StandinPotionMeta) super.clone();
		copy.effects = new ArrayList<PotionEffect>(effects);
		return copy;
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = super.serialize();
		if (effects.isEmpty()) return map;
		List<Object> list = new ArrayList<Object>();
		for (PotionEffect effect : effects) {
			Map<String, Object> entry = new LinkedHashMap<String, Object>();
			entry.put("effect", effect.getType().getName());
			entry.put("duration", effect.getDuration());
			entry.put("amplifier", effect.getAmplifier());
			entry.put("ambient", effect.isAmbient());
			list.add(entry);
		}
		map.put("custom-effects", list);
		return map;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void read(Map<String, Object> map) {
		super.read(map);
		List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("custom-effects");
		if (list == null) return;
		for (Map<String, Object> entry : list) {
			effects.add(new PotionEffect(PotionEffectType.getByName((String) entry.get("effect")),
					((Number) entry.get("duration")).intValue(), ((Number) entry.get("amplifier")).intValue(),
					Boolean.TRUE.equals(entry.get("ambient"))));
		}
	}
}

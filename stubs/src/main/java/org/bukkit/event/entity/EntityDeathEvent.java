// Stand-in for the host server's Bukkit event API: a living entity has died; handlers may change its drops and experience.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {
	private final List<ItemStack> loot;
	private int exp;

	public EntityDeathEvent(LivingEntity dead, List<ItemStack> drops, int droppedExp) {
		super(dead);
		loot = drops;
		exp = droppedExp;
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) super.getEntity();
	}

	public List<ItemStack> getDrops() {
		return loot;
	}

	public int getDroppedExp() {
		return exp;
	}

	public void setDroppedExp(int amount) {
		exp = amount;
	}
}

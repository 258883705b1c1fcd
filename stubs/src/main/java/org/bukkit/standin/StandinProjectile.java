// Stand-in server: projectiles (arrow, ender pearl, snowball, thrown potion, thrown exp bottle) with their shooter.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class StandinProjectile extends StandinEntity implements Projectile {
	private org.bukkit.projectiles.ProjectileSource shooter;

	StandinProjectile(StandinServer server, EntityType type, Location location) {
		super(server, type, location, null);
	}

	public org.bukkit.projectiles.ProjectileSource getShooter() {
		return shooter;
	}

	public void setShooter(org.bukkit.projectiles.ProjectileSource source) {
		shooter = source;
	}

	static class ArrowEntity extends StandinProjectile implements Arrow {
		ArrowEntity(StandinServer server, Location location) {
			super(server, EntityType.ARROW, location);
		}
	}

	static class Pearl extends StandinProjectile implements EnderPearl {
		Pearl(StandinServer server, Location location) {
			super(server, EntityType.ENDER_PEARL, location);
		}
	}

	static class SnowballEntity extends StandinProjectile implements Snowball {
		SnowballEntity(StandinServer server, Location location) {
			super(server, EntityType.SNOWBALL, location);
		}
	}

	static class ExpBottle extends StandinProjectile implements ThrownExpBottle {
		ExpBottle(StandinServer server, Location location) {
			super(server, EntityType.THROWN_EXP_BOTTLE, location);
		}
	}

	static class Potion extends StandinProjectile implements ThrownPotion {
		private ItemStack item = new ItemStack(Material.POTION, 1, (short) 16384);

		Potion(StandinServer server, Location location) {
			super(server, EntityType.SPLASH_POTION, location);
		}

		/**
		 * The effect the item's damage value codes. Only healing is told apart (kind 5 in the low four bits,
		 * one level stronger with 0x20), as that is the only effect asked about; other kinds give none.
		 */
		public Collection<PotionEffect> getEffects() {
			List<PotionEffect> result = new ArrayList<PotionEffect>();
			int damage = item.getDurability();
			if ((damage & 0xF) == 5) result.add(new PotionEffect(PotionEffectType.HEAL, 1, (damage & 0x20) != 0 ? 1 : 0));
			return result;
		}

		public ItemStack getItem() {
			return item.clone();
		}

		public void setItem(ItemStack item) {
			this.item = item.clone();
		}
	}
}

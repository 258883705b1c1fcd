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
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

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

		/** The item's custom effects, else the effect of its potion type. */
		public Collection<PotionEffect> getEffects() {
			List<PotionEffect> result = new ArrayList<PotionEffect>();
			if (item.hasItemMeta() && item.getItemMeta() instanceof PotionMeta && ((PotionMeta) item.getItemMeta()).hasCustomEffects()) {
				result.addAll(((PotionMeta) item.getItemMeta()).getCustomEffects());
				return result;
			}
			org.bukkit.potion.Potion potion = org.bukkit.potion.Potion.fromItemStack(item);
			PotionType type = potion.getType();
			if (type != null && type.getEffectType() != null) {
				int duration = type.isInstant() ? 1 : potion.hasExtendedDuration() ? 6000 : 2700;
				result.add(new PotionEffect(type.getEffectType(), duration, potion.getLevel() - 1));
			}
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

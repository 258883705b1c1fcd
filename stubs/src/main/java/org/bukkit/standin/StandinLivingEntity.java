// Stand-in server: a living entity (health, damage and death events, potion effects that count down per tick).
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Statistic;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PotionEffectAddEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandinLivingEntity extends StandinEntity implements LivingEntity {
	protected double health = 20, maxHealth = 20;
	private String customName;
	private boolean customNameVisible;
	protected Player killer;
	protected final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

	StandinLivingEntity(StandinServer server, EntityType type, Location location) {
		this(server, type, location, null);
	}

	StandinLivingEntity(StandinServer server, EntityType type, Location location, UUID uuid) {
		super(server, type, location, uuid);
	}

	public double getEyeHeight() {
		// The value is fixed at a player's eye height for every kind of living entity; on the
		// server it depends on the entity type.
		return 1.62;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, getEyeHeight(), 0);
	}

	public Player getKiller() {
		return killer;
	}

	@Override
	public boolean isDead() {
		return super.isDead() || health <= 0;
	}

	public void damage(double amount) {
		damage(amount, null);
	}

	/** Fires EntityDamageByEntityEvent (EntityDamageEvent with cause CUSTOM without a source); unless cancelled the final damage is taken. */
	public void damage(double amount, Entity source) {
		if (isDead()) return;
		EntityDamageEvent event = source == null ? new EntityDamageEvent(this, DamageCause.CUSTOM, amount)
				: new EntityDamageByEntityEvent(source, this, source instanceof Projectile ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK, amount);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return;
		setLastDamageCause(event);
		Object attacker = source instanceof Projectile ? ((Projectile) source).getShooter() : source;
		if (attacker instanceof Player) killer = (Player) attacker;
		setHealth(Math.max(0, health - event.getFinalDamage()));
	}

	public double getHealth() {
		return health;
	}

	/** Sets the health (0 to max); reaching 0 kills. */
	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		boolean wasAlive = this.health > 0;
		this.health = health;
		if (wasAlive && health <= 0) die();
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double health) {
		// This stub accepts any value, zero and negatives included; the server rejects a max
		// health that is not above 0.
		maxHealth = health;
		if (this.health > health) this.health = health;
	}

	/** Fires EntityDeathEvent, drops its drops, counts the killer's mob kill and removes the entity. */
	protected void die() {
		// The drops start empty and the experience at 0 here; the server fills them with the
		// entity's own loot before firing the event.
		EntityDeathEvent event = new EntityDeathEvent(this, new ArrayList<ItemStack>(), 0);
		server.getPluginManager().callEvent(event);
		for (ItemStack item : event.getDrops()) getWorld().dropItemNaturally(getLocation(), item);
		if (killer != null) killer.incrementStatistic(Statistic.MOB_KILLS);
		remove();
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return addPotionEffect(effect, false);
	}

	/** Adds an effect (replacing one of its type only when forced) unless PotionEffectAddEvent is cancelled. */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (effects.containsKey(effect.getType())) {
			if (!force) return false;
			effects.remove(effect.getType());
		}
		PotionEffectAddEvent event = new PotionEffectAddEvent(this, effect);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return false;
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	/** One tick passes: every effect has one tick less; ended ones are gone. */
	void tickEffects() {
		List<PotionEffect> left = new ArrayList<PotionEffect>();
		for (Iterator<PotionEffect> it = effects.values().iterator(); it.hasNext();) {
			PotionEffect effect = it.next();
			it.remove();
			if (effect.getDuration() > 1) left.add(new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier(), effect.isAmbient()));
		}
		for (PotionEffect effect : left) effects.put(effect.getType(), effect);
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}
}

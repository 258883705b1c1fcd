// Stand-in for the host server's Bukkit event API: an entity takes damage (with the fork's damage modifiers).
package org.bukkit.event.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private final Map<DamageModifier, Double> modifiers;
    private boolean cancelled;
    private final DamageCause cause;

    public EntityDamageEvent(final Entity damagee, final DamageCause cause, final double damage) {
        this(damagee, cause, single(damage));
    }

    public EntityDamageEvent(final Entity damagee, final DamageCause cause, final Map<DamageModifier, Double> modifiers) {
        super(damagee);
        this.cause = cause;
        this.modifiers = new EnumMap<DamageModifier, Double>(modifiers);
        if (!this.modifiers.containsKey(DamageModifier.BASE)) {
            this.modifiers.put(DamageModifier.BASE, 0.0D);
        }
    }

    private static Map<DamageModifier, Double> single(double damage) {
        Map<DamageModifier, Double> map = new EnumMap<DamageModifier, Double>(DamageModifier.class);
        map.put(DamageModifier.BASE, damage);
        return map;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public boolean isApplicable(DamageModifier type) {
        return modifiers.containsKey(type);
    }

    public double getDamage(DamageModifier type) {
        Double value = modifiers.get(type);
        return value == null ? 0.0D : value;
    }

    public void setDamage(DamageModifier type, double damage) throws UnsupportedOperationException {
        if (!modifiers.containsKey(type)) {
            throw new UnsupportedOperationException(type + " is not applicable to " + getEntity());
        }
        modifiers.put(type, damage);
    }

    public double getDamage() {
        return getDamage(DamageModifier.BASE);
    }

    public void setDamage(double damage) {
        modifiers.put(DamageModifier.BASE, damage);
    }

    public double getFinalDamage() {
        double damage = 0.0D;
        for (double value : modifiers.values()) {
            damage += value;
        }
        return damage;
    }

    public DamageCause getCause() {
        return cause;
    }

    public enum DamageModifier {
        BASE,
        HARD_HAT,
        BLOCKING,
        ARMOR,
        RESISTANCE,
        MAGIC,
        ABSORPTION
    }

    public enum DamageCause {
        CONTACT,
        ENTITY_ATTACK,
        PROJECTILE,
        SUFFOCATION,
        FALL,
        FIRE,
        FIRE_TICK,
        MELTING,
        LAVA,
        DROWNING,
        BLOCK_EXPLOSION,
        ENTITY_EXPLOSION,
        VOID,
        LIGHTNING,
        SUICIDE,
        STARVATION,
        POISON,
        MAGIC,
        WITHER,
        FALLING_BLOCK,
        THORNS,
        CUSTOM
    }
}

// Stand-in for the host server's Bukkit event API: the fork's event fired before a potion effect is added to a living entity.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.potion.PotionEffect;

public class PotionEffectAddEvent extends EntityEvent implements Cancellable {
    private final PotionEffect effect;
    private boolean cancelled;

    public PotionEffectAddEvent(final LivingEntity entity, final PotionEffect effect) {
        super(entity);
        this.effect = effect;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    public PotionEffect getEffect() {
        return effect;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}

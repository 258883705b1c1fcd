// Stand-in for the host server's Bukkit event API: a thrown experience bottle breaks.
package org.bukkit.event.entity;

import org.bukkit.entity.ThrownExpBottle;

public class ExpBottleEvent extends ProjectileHitEvent {
    private int exp;
    private boolean showEffect = true;

    public ExpBottleEvent(final ThrownExpBottle bottle, final int exp) {
        super(bottle);
        this.exp = exp;
    }

    @Override
    public ThrownExpBottle getEntity() {
        return (ThrownExpBottle) entity;
    }

    public boolean getShowEffect() {
        return showEffect;
    }

    public void setShowEffect(boolean showEffect) {
        this.showEffect = showEffect;
    }

    public int getExperience() {
        return exp;
    }

    public void setExperience(int exp) {
        this.exp = exp;
    }
}

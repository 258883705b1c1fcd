// Stand-in for the host server's Bukkit API: an entity with health (double in 1.7.10).
package org.bukkit.entity;

public interface Damageable extends Entity {
	void damage(double amount);

	void damage(double amount, Entity source);

	double getHealth();

	void setHealth(double health);

	double getMaxHealth();

	void setMaxHealth(double health);
}

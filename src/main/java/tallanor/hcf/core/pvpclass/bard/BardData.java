package tallanor.hcf.core.pvpclass.bard;

import org.bukkit.scheduler.BukkitTask;

/**
 * A bard's energy, rising one per second up to 100, his buff cooldown and the held-item task.
 */
public class BardData {

	public static final double MAX_ENERGY = 100.0D;
	public static final long MAX_ENERGY_MILLIS = (long) (MAX_ENERGY * 1000L);

	public BukkitTask heldTask;
	private long buffCooldown;
	// Energy is the time since this point, one per second, capped at MAX_ENERGY.
	private long energyStart;

	public void startEnergyTracking() {
		this.setEnergy(0.0D);
	}

	public long getEnergyMillis() {
		return Math.min(MAX_ENERGY_MILLIS, System.currentTimeMillis() - this.energyStart);
	}

	/**
	 * Energy rounded to one decimal.
	 */
	public double getEnergy() {
		return Math.round(this.getEnergyMillis() / 100.0D) / 10.0D;
	}

	public void setEnergy(double energy) {
		this.energyStart = System.currentTimeMillis() - (long) (Math.max(0.0D, Math.min(MAX_ENERGY, energy)) * 1000L);
	}

	public void setBuffCooldown(long millis) {
		this.buffCooldown = System.currentTimeMillis() + millis;
	}

	public long getRemainingBuffDelay() {
		return Math.max(0L, this.buffCooldown - System.currentTimeMillis());
	}

	public BukkitTask getHeldTask() {
		return this.heldTask;
	}
}

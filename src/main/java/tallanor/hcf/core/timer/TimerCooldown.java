package tallanor.hcf.core.timer;

import java.util.UUID;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import tallanor.hcf.core.MainHCF;

/**
 * One player's running cooldown of a PlayerTimer.
 */
public class TimerCooldown {

	// Expiry is the scheduler task firing after duration/50 ticks; getRemaining only reads the wall clock for display.
	private final PlayerTimer timer;
	private final UUID owner;
	private long expiryMillis;
	private long pauseRemaining;
	private boolean paused;
	private BukkitTask task;

	TimerCooldown(PlayerTimer timer, UUID owner, long duration) {
		this.timer = timer;
		this.owner = owner;
		this.start(duration);
	}

	private void start(long duration) {
		this.expiryMillis = System.currentTimeMillis() + duration;
		this.task = new BukkitRunnable() {
			public void run() {
				// A cooldown replaced by a newer one was cancelled, so only the current one gets here.
				if (timer.cooldowns.remove(owner, TimerCooldown.this)) {
					timer.onExpire(owner);
				}
			}
		}.runTaskLater(MainHCF.getInstance(), duration / 50L);
	}

	public long getRemaining() {
		return this.paused ? this.pauseRemaining : Math.max(0L, this.expiryMillis - System.currentTimeMillis());
	}

	public boolean isPaused() {
		return this.paused;
	}

	/**
	 * Pausing keeps the time left and stops the expiry task; resuming starts it again with that time.
	 */
	public void setPaused(boolean paused) {
		if (paused == this.paused) {
			return;
		}
		if (paused) {
			this.pauseRemaining = this.getRemaining();
			this.task.cancel();
		} else {
			this.start(this.pauseRemaining);
		}
		this.paused = paused;
	}

	/**
	 * Stops the cooldown without expiring it and takes it out of its timer.
	 */
	public void cancel() {
		this.task.cancel();
		this.timer.cooldowns.remove(this.owner, this);
	}
}

// Stand-in for the host server's Bukkit API: a Runnable that schedules and cancels itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Only synchronous scheduling is offered here; Bukkit's class also has runTaskAsynchronously and
 * the other async variants.
 */
public abstract class BukkitRunnable implements Runnable {
	private int taskId = -1;

	public synchronized void cancel() throws IllegalStateException {
		Bukkit.getScheduler().cancelTask(getTaskId());
	}

	public synchronized BukkitTask runTask(Plugin plugin) {
		checkState();
		return setupId(Bukkit.getScheduler().runTask(plugin, this));
	}

	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
		checkState();
		return setupId(Bukkit.getScheduler().runTaskLater(plugin, this, delay));
	}

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		checkState();
		return setupId(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period));
	}

	public synchronized int getTaskId() throws IllegalStateException {
		if (taskId == -1) throw new IllegalStateException("Not scheduled yet");
		return taskId;
	}

	private void checkState() {
		if (taskId != -1) throw new IllegalStateException("Already scheduled as " + taskId);
	}

	private BukkitTask setupId(BukkitTask task) {
		taskId = task.getTaskId();
		return task;
	}
}

// Stand-in server: the scheduler; tasks (async ones too) run on the ticks StandinServer.tick advances.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandinScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private int nextId = 1;
	private long currentTick;

	private class Task implements BukkitTask {
		final int id = nextId++;
		final Plugin owner;
		final Runnable runnable;
		final long period;
		long nextRun;
		boolean done;

		Task(Plugin owner, Runnable runnable, long delay, long period) {
			this.owner = owner;
			this.runnable = runnable;
			this.period = period;
			this.nextRun = currentTick + Math.max(1, delay);
		}

		public int getTaskId() {
			return id;
		}

		public void cancel() {
			cancelTask(id);
		}
	}

	/**
	 * Bukkit rejects a null plugin or task with IllegalArgumentException and a disabled plugin
	 * with IllegalPluginAccessException; this stub schedules all of them without a check.
	 */
	private Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		if (period == 0) period = 1;
		Task task = new Task(plugin, runnable, delay, period);
		tasks.add(task);
		return task;
	}

	/** Runs every task due by the given tick, in order of due tick then of scheduling. */
	void heartbeat(long tick) {
		currentTick = tick;
		List<Task> due = new ArrayList<Task>();
		for (Task task : tasks) if (!task.done && task.nextRun <= tick) due.add(task);
		Collections.sort(due, new Comparator<Task>() {
			public int compare(Task a, Task b) {
				return a.nextRun != b.nextRun ? Long.compare(a.nextRun, b.nextRun) : a.id - b.id;
			}
		});
		for (Task task : due) {
			if (task.done) continue;
			try {
				task.runnable.run();
			} catch (Throwable ex) {
				Logger.getLogger("Minecraft").log(Level.WARNING, "Task #" + task.id + " for " + task.owner + " generated an exception", ex);
			}
			if (task.period > 0) task.nextRun = tick + task.period;
			else task.done = true;
		}
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) if (it.next().done) it.remove();
	}

	public void cancelTask(int taskId) {
		for (Task task : tasks) if (task.id == taskId) task.done = true;
	}

	public void cancelTasks(Plugin plugin) {
		for (Task task : tasks) if (task.owner == plugin) task.done = true;
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return schedule(plugin, task, 0, -1);
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, period);
	}
}

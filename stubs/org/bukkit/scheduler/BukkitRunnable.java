// Stand-in for Bukkit's BukkitRunnable: a task that the stand-in server runs as ticks pass.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
	private long wait, period;
	private boolean cancelled;

	/**
	 * Scheduling twice is not refused here, unlike Bukkit.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		wait = delay;
		this.period = period;
		Bukkit.server.tasks.add(this);
		return this;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void tick() {
		if (wait-- <= 0) {
			wait = period - 1;
			run();
		}
	}
}

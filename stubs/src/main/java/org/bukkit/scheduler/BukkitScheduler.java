package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API (not the real one): sync tasks run on the server's thread as the host's ticks pass; async ones on threads of their own. */
public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<>();
	private final List<long[]> times = new ArrayList<>();
	private final List<Thread> threads = new ArrayList<>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] {tick + Math.max(1, delay), Math.max(1, period)});
		return tasks.size();
	}

	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		Thread thread = new Thread(task);
		threads.add(thread);
		thread.start();
	}

	/** The host's own: lets the ticks pass, then waits for the async tasks. */
	public void advance(long ticks) throws InterruptedException {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (int i = 0; i < tasks.size(); i++) {
				if (times.get(i)[0] != tick) continue;
				times.get(i)[0] += times.get(i)[1];
				tasks.get(i).run();
			}
		}
		for (Thread thread : threads) thread.join(5000);
		threads.clear();
	}
}

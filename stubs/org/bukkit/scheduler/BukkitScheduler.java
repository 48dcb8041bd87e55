// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import org.bukkit.plugin.java.JavaPlugin;

/** Ticks pass only when the host calls tick(). */
public class BukkitScheduler {
    private record Task(long due, long period, Runnable run) {}

    private final List<Task> tasks = new ArrayList<>();
    private final List<CompletableFuture<?>> running = Collections.synchronizedList(new ArrayList<>());
    private long tick;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.add(new Task(tick + delay, 0, task)); }
    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { running.add(CompletableFuture.runAsync(task)); }

    public void runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(tick + delay, period, () -> runTaskAsynchronously(plugin, task)));
    }

    public void tick() {
        tick++;
        for (Task t : new ArrayList<>(tasks)) {
            if (t.due > tick) continue;
            tasks.remove(t);
            if (t.period > 0) tasks.add(new Task(tick + t.period, t.period, t.run));
            // An exception escapes tick() and skips the tasks after it; Bukkit logs it and
            // continues.
            t.run.run();
        }
        waitAsync();
    }

    public void waitAsync() {
        while (!running.isEmpty()) running.remove(0).exceptionally(e -> { e.printStackTrace(); return null; }).join();
    }
}

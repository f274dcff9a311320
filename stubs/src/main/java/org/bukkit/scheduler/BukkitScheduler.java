// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs each task when the server's clock passes its delay. */
public class BukkitScheduler {
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long clock;
    private int lastId;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(clock + delay, k -> new ArrayList<>()).add(task);
        return ++lastId;
    }

    /** Advances the clock, running the tasks that fall due in the order of their ticks. */
    public void advance(long ticks) {
        long end = clock + ticks;
        while (!tasks.isEmpty() && tasks.firstKey() <= end) {
            Map.Entry<Long, List<Runnable>> due = tasks.pollFirstEntry();
            clock = due.getKey();
            due.getValue().forEach(Runnable::run);
        }
        clock = end;
    }
}

package com.pixelmonmod.pixelmon.api.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Runs tasks a number of server ticks later, once or every that many ticks, on the server thread or off it.
 */
public class Scheduling {

    private static final List<ScheduledTask> TASKS = new ArrayList<>();
    private static boolean registered;

    /**
     * Runs the task after the given number of server ticks; with repeat, again every that many ticks; with
     * async, on a worker thread instead of the server thread.
     */
    public static synchronized void schedule(String name, boolean repeat, boolean async, int ticks, Runnable task) {
        if (!registered) {
            NeoForge.EVENT_BUS.register(Scheduling.class);
            registered = true;
        }
        TASKS.add(new ScheduledTask(name, repeat, async, Math.max(0, ticks), task));
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        List<ScheduledTask> due = new ArrayList<>();
        synchronized (Scheduling.class) {
            Iterator<ScheduledTask> iterator = TASKS.iterator();
            while (iterator.hasNext()) {
                ScheduledTask task = iterator.next();
                if (--task.ticksLeft <= 0) {
                    due.add(task);
                    if (task.repeat) {
                        task.ticksLeft = Math.max(1, task.interval);
                    } else {
                        iterator.remove();
                    }
                }
            }
        }
        for (ScheduledTask task : due) {
            if (task.async) {
                CompletableFuture.runAsync(task.task);
            } else {
                task.task.run();
            }
        }
    }

    private static final class ScheduledTask {
        final String name;
        final boolean repeat;
        final boolean async;
        final int interval;
        final Runnable task;
        int ticksLeft;

        ScheduledTask(String name, boolean repeat, boolean async, int interval, Runnable task) {
            this.name = name;
            this.repeat = repeat;
            this.async = async;
            this.interval = interval;
            this.task = task;
            this.ticksLeft = interval;
        }
    }
}

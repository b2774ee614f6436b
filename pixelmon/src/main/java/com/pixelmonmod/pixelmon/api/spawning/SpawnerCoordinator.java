package com.pixelmonmod.pixelmon.api.spawning;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the running spawners while the server is up. Spawn locations are worked out off the main
 * thread on PROCESSOR.
 */
public class SpawnerCoordinator {
    public static final ExecutorService PROCESSOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Pixelmon spawn processor");
        thread.setDaemon(true);
        return thread;
    });

    public final List<AbstractSpawner> spawners = new CopyOnWriteArrayList<>();
    private boolean active = false;

    public SpawnerCoordinator activate() {
        this.active = true;
        return this;
    }

    /**
     * Stops the coordinator; its spawners are dropped.
     */
    public void deactivate() {
        this.active = false;
        this.spawners.clear();
    }

    public boolean getActive() {
        return this.active;
    }

    public AbstractSpawner getSpawner(String name) {
        for (AbstractSpawner spawner : this.spawners) {
            if (spawner.name.equals(name)) {
                return spawner;
            }
        }
        return null;
    }
}

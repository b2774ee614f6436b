package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Holds the running spawners while the server is up: a PlayerTrackingSpawner for each player on the
 * server, named after the player and spawning from the standard spawn sets, run on the server's ticks.
 * Work that finds spawn locations off the main thread (the Ultra Space hordes) runs on PROCESSOR.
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
        NeoForge.EVENT_BUS.register(this);
        return this;
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        if (!this.active) {
            return;
        }
        List<ServerPlayer> players = event.getServer().getPlayerList().getPlayers();
        this.spawners.removeIf(spawner -> spawner instanceof PlayerTrackingSpawner && players.stream().noneMatch(player -> player.getName().getString().equals(spawner.name)));
        for (ServerPlayer player : players) {
            if (this.getSpawner(player.getName().getString()) == null) {
                PlayerTrackingSpawner spawner = new PlayerTrackingSpawner(player.getName().getString());
                spawner.spawnSets.addAll(PixelmonSpawning.standard);
                this.spawners.add(spawner);
            }
        }
        for (AbstractSpawner spawner : this.spawners) {
            if (spawner instanceof PlayerTrackingSpawner tracking) {
                tracking.onTick(event.getServer());
            }
        }
    }

    /**
     * Stops the coordinator; its spawners are dropped.
     */
    public void deactivate() {
        this.active = false;
        this.spawners.clear();
        NeoForge.EVENT_BUS.unregister(this);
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

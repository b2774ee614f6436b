/*
 * Caches one ResearchStorage per player UUID and loads missing ones asynchronously through the
 * research save adapter on its scheduler. In-flight loads sit in a second map, so concurrent
 * requests share one future. On success a load moves the storage from the loading map into the
 * cache; on failure it only drops the loading entry and completes with null. Event handlers start
 * loading when a player's file is read, resync the client on login, cancel pending loads and save
 * on logout, and save every cached storage on world save with a one-second cooldown.
 */
package com.pixelmonmod.pixelmon.api.storage.research.manager.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.LoadingData;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.manager.ResearchStorageManager;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClearClientResearchPacket;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

/**
 * A basic implementation of {@link ResearchStorageManager} that uses a map and forge events to manage storages.
 */
public class SimpleResearchStorageManager implements ResearchStorageManager {
    /**
     * Concurrent maps, because the load future's callbacks may update them from the save
     * scheduler's thread while event handlers use them on the server thread.
     */
    protected final Map<UUID, ResearchStorage> storages;
    protected final Map<UUID, LoadingData<ResearchStorage>> loadingStorages;

    /**
     * Wall-clock time of the last world save that was not skipped; onWorldSave is the only reader.
     */
    private long lastWorldSave;

    public SimpleResearchStorageManager() {
        this.storages = new ConcurrentHashMap<>();
        this.loadingStorages = new ConcurrentHashMap<>();

        this.lastWorldSave = System.currentTimeMillis();
    }

    @Override
    public void invalidateCache(ResearchStorage storage) {
        // Only an online owner's own cache is invalidated; both maps lose the entry either way, so
        // the next getStorage loads it again from the save adapter.
        if (storage.getOwner() != null) {
            storage.getOwner().invalidateCache();
        }
        this.loadingStorages.remove(storage.getUniqueId());
        this.storages.remove(storage.getUniqueId());
    }

    @Override
    public CompletableFuture<ResearchStorage> getStorage(UUID uuid) {
        // Checks the cache first, then an in-flight load, and starts a new load only if neither
        // exists, so two calls during loading receive the same future.
        var researchStorage = storages.get(uuid);
        if (researchStorage != null) {
            return CompletableFuture.completedFuture(researchStorage);
        }
        LoadingData<ResearchStorage> loadingData = loadingStorages.get(uuid);
        // A failed load completes with null and removes its loading entry, so the future returned
        // here can yield null.
        if (loadingData == null || loadingData.future() == null) {
            loadingData = this.loadStorage(uuid);
        }
        return loadingData.future();
    }

    protected LoadingData<ResearchStorage> loadStorage(UUID uuid) {
        // supplyAsync runs the adapter's load on the research save scheduler; thenApply moves the
        // result into the cache, and exceptionally logs any failure and turns it into a null
        // result.
        final CompletableFuture<ResearchStorage> future = CompletableFuture.supplyAsync(() ->
                ResearchStorageProxy.getSaveAdapter().load(uuid), ResearchStorageProxy.getSaveScheduler().getScheduler()).thenApply(researchStorage -> {
                    loadingStorages.remove(uuid);
                    storages.put(uuid, researchStorage);
                    return researchStorage;
            }).exceptionally(throwable -> {
                    Pixelmon.LOGGER.error("Failed to load research data for " + uuid, throwable);
                    loadingStorages.remove(uuid);
                    return null;
        });

        final LoadingData<ResearchStorage> loading = new LoadingData<>(future);
        this.loadingStorages.put(uuid, loading);
        return loading;
    }

    @Override
    public Iterable<ResearchStorage> getAllCachedStorages() {
        // Snapshot copy, so callers iterating it are not affected by storages added or removed
        // meanwhile.
        return List.copyOf(storages.values());
    }

    @Override
    public void clearAll() {
        // Only the cache is cleared; loads still in flight put their result into storages when
        // they finish.
        storages.clear();
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer)) {
            return;
        }
        // Clears the client's research first and only then calls updateAll, so the fresh updates
        // are not wiped out by the clear.
        this.getStorage((ServerPlayer) event.getEntity()).thenAccept(researchStorage -> {
            NetworkHelper.sendPacket(researchStorage.getOwner(), new ClearClientResearchPacket());
            researchStorage.updateAll();
        });
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLoad(PlayerEvent.LoadFromFile event) {
        if (!(event.getEntity() instanceof ServerPlayer)) {
            return;
        }
        UUID uuid = event.getEntity().getUUID();
        var data = storages.get(uuid);
        // Starts loading as soon as the player's data file is read, so the storage is cached or
        // already loading by login; this is skipped if either is already true.
        if (data == null && !loadingStorages.containsKey(uuid)) {
            this.loadStorage(uuid);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // A load still in flight is removed from the loading map and its future cancelled.
        LoadingData<ResearchStorage> future = this.loadingStorages.remove(event.getEntity().getUUID());
        if (future != null) {
            future.future().cancel(true);
        }
        // A cached storage is handed to the research save scheduler but stays in the cache after
        // logout.
        final ResearchStorage party = this.storages.get(event.getEntity().getUUID());
        if (party != null) {
            ResearchStorageProxy.getSaveScheduler().save(party);
        }
    }

    @SubscribeEvent
    public void onWorldSave(LevelEvent.Save event) {
        // Save fires once per level, so several can arrive together; any that come within 1000 ms
        // of the last accepted one are skipped.
        if (System.currentTimeMillis() - lastWorldSave < 1000) { //cooldown if this gets called multiple times
            return;
        }
        lastWorldSave = System.currentTimeMillis();

        // The loop runs on the general storage save scheduler's executor, while each storage is
        // saved through the research save scheduler.
        StorageProxy.getSaveScheduler().getScheduler().execute(() -> {
            for (var party : this.storages.values()){
                ResearchStorageProxy.getSaveScheduler().save(party);
            }
        });
    }
}

/*
 * Caches each player's Pokédex storage by UUID and loads missing ones asynchronously through the
 * proxy's save adapter, on the save scheduler's executor. getStorage returns a cached storage at
 * once, reuses a pending load from loadingStorages, or starts a new one. A finished load moves the
 * storage from loadingStorages into storages. Event listeners start loads when a player's file
 * loads, send data on login, and pass storages to the save scheduler on logout and on world saves.
 * The proxy's adapter and scheduler must be set before any load or save.
 */
package com.pixelmonmod.pixelmon.api.pokedex.storage.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokedex.PokeDexStorageProxy;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokedex.data.PlayerPokedex;
import com.pixelmonmod.pixelmon.api.pokedex.storage.PokeDexStorageManager;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.LoadingData;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex.InitializePokedexPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncPokemonDataPacket;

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
 * Keeps the players' Pokédex storages in a map: loaded on the save scheduler's thread when first
 * asked for (or as the player's file loads), saved when the player logs out and when the world
 * saves.
 */
public class SimplePokeDexStorageManager implements PokeDexStorageManager {

    /**
     * Entries are added only by a finished load and removed only by clearAll, so a logged-out
     * player's dex stays here.
     */
    protected final Map<UUID, PokedexStorage> storages = new ConcurrentHashMap<>();
    /**
     * An entry is removed when its load ends, whether it succeeds or fails, or when the player
     * logs out.
     */
    protected final Map<UUID, LoadingData<PokedexStorage>> loadingStorages = new ConcurrentHashMap<>();

    /**
     * Time in milliseconds of the last world save that was acted on.
     */
    private long lastWorldSave = System.currentTimeMillis();

    @Override
    public CompletableFuture<PokedexStorage> getStorage(UUID uuid) {
        PokedexStorage storage = this.storages.get(uuid);
        if (storage != null) {
            return CompletableFuture.completedFuture(storage);
        }
        LoadingData<PokedexStorage> loadingData = this.loadingStorages.get(uuid);
        // Callers who ask before a load ends share its future instead of starting a second load.
        if (loadingData == null || loadingData.future() == null) {
            loadingData = this.loadStorage(uuid);
        }
        return loadingData.future();
    }

    protected LoadingData<PokedexStorage> loadStorage(UUID uuid) {
        CompletableFuture<PokedexStorage> future = CompletableFuture.supplyAsync(() ->
                PokeDexStorageProxy.getSaveAdapter().load(uuid), PokeDexStorageProxy.getSaveScheduler().getScheduler()).thenApply(storage -> {
                    this.loadingStorages.remove(uuid);
                    this.storages.put(uuid, storage);
                    return storage;
                }).exceptionally(throwable -> {
                    // A failed load is logged and the future completes with null, so getStorageNow
                    // returns null. The loading entry is gone, so the next getStorage call starts
                    // a fresh load.
                    Pixelmon.LOGGER.error("Failed to load Pokedex data for " + uuid, throwable);
                    this.loadingStorages.remove(uuid);
                    return null;
                });
        LoadingData<PokedexStorage> loading = new LoadingData<>(future);
        // Recording the pending load lets later getStorage calls reuse this future.
        this.loadingStorages.put(uuid, loading);
        return loading;
    }

    @Override
    public Iterable<PokedexStorage> getAllCachedStorages() {
        // A snapshot copy, so callers can iterate while loads add new entries.
        return List.copyOf(this.storages.values());
    }

    @Override
    public void clearAll() {
        this.storages.clear();
    }

    /**
     * Sends the player's Pokédex to their client once it is loaded, and what an entry's page shows
     * of each species (a packet a species).
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        for (Species species : PixelmonSpecies.getAll()) {
            // The Pokédex data of all the species' forms is flattened into one list.
            NetworkHelper.sendPacket(player, new SyncPokemonDataPacket(species.getForms().stream().flatMap(form -> form.getPokedexData().stream()).toList()));
        }
        this.getStorage(player.getUUID()).thenAccept(storage -> {
            // Only a PlayerPokedex has a dex type to key the packet by; the null from a failed
            // load fails this instanceof test, so nothing is sent.
            if (storage instanceof PlayerPokedex pokedex) {
                NetworkHelper.sendPacket(player, new InitializePokedexPacket(Map.of(pokedex.getPokedexType(), pokedex.save(player.registryAccess()))));
            }
        });
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLoad(PlayerEvent.LoadFromFile event) {
        if (event.getEntity() instanceof ServerPlayer && !this.storages.containsKey(event.getEntity().getUUID())) {
            this.getStorage(event.getEntity().getUUID());
        }
    }

    /**
     * Runs after other listeners, which still find the storage cached. A pending load is
     * cancelled; a loaded storage is queued for saving and stays cached.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removing the pending entry first means a later getStorage starts a new load rather than
        // receiving the cancelled future.
        LoadingData<PokedexStorage> loading = this.loadingStorages.remove(event.getEntity().getUUID());
        if (loading != null) {
            loading.future().cancel(true);
        }
        PokedexStorage storage = this.storages.get(event.getEntity().getUUID());
        if (storage != null) {
            // Only loaded storages are saved; a player whose load had not finished is not saved
            // here.
            PokeDexStorageProxy.getSaveScheduler().save(storage);
        }
    }

    @SubscribeEvent
    public void onWorldSave(LevelEvent.Save event) {
        // One world save raises this once per level; saves closer than a second apart count once.
        if (System.currentTimeMillis() - this.lastWorldSave < 1000) {
            return;
        }
        // The timestamp is updated only when a save goes ahead, so the one-second window starts at
        // the first level's event.
        this.lastWorldSave = System.currentTimeMillis();
        // Every cached storage is saved, including those of players who have already logged out.
        for (PokedexStorage storage : this.storages.values()) {
            PokeDexStorageProxy.getSaveScheduler().save(storage);
        }
    }
}

package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountManager;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientInitializeStoragePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.charms.UpdateClientCharmStatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.UpdateClientPlayerDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.ClientStorageResetPacket;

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
import com.pixelmonmod.pixelmon.comm.packetHandlers.charms.UpdateClientCharmStatePacket;

/**
 * The default storage manager: loads each player's party through the save adapter when the player joins,
 * keeps it cached, and saves it through the save scheduler when the player leaves and when the world saves.
 * The party also serves as the player's bank account.
 */
public class PixelmonStorageManager implements StorageManager, BankAccountManager {

    protected final Map<UUID, PlayerPartyStorage> parties = new ConcurrentHashMap<>();
    protected final Map<UUID, LoadingData<PlayerPartyStorage>> loadingParties = new ConcurrentHashMap<>();
    protected final Map<UUID, CompletableFuture<PCStorage>> pcs = new ConcurrentHashMap<>();
    private long lastWorldSave = System.currentTimeMillis();

    @Override
    public CompletableFuture<PlayerPartyStorage> getParty(UUID uuid) {
        PlayerPartyStorage party = this.parties.get(uuid);
        if (party != null) {
            return CompletableFuture.completedFuture(party);
        }
        LoadingData<PlayerPartyStorage> loading = this.loadingParties.get(uuid);
        if (loading == null || loading.future() == null) {
            loading = this.loadParty(uuid);
        }
        return loading.future();
    }

    @Override
    public PlayerPartyStorage getPartyIfLoaded(UUID uuid) {
        return this.parties.get(uuid);
    }

    /**
     * Loads off the server thread but not on the save scheduler's executor, as the party reads its slots on that
     * executor and the load waits for it; a load that fails gives a new empty party, so a player always has one.
     */
    protected LoadingData<PlayerPartyStorage> loadParty(UUID uuid) {
        CompletableFuture<PlayerPartyStorage> future = CompletableFuture.supplyAsync(
                () -> StorageProxy.getSaveAdapter().load(uuid, PlayerPartyStorage.class))
                .exceptionally(throwable -> {
                    Pixelmon.LOGGER.error("Failed to load the party of " + uuid, throwable);
                    return new PlayerPartyStorage(uuid);
                })
                .thenApply(party -> {
                    this.loadingParties.remove(uuid);
                    this.parties.put(uuid, party);
                    return party;
                });
        LoadingData<PlayerPartyStorage> loading = new LoadingData<>(future);
        this.loadingParties.put(uuid, loading);
        return loading;
    }

    @Override
    public CompletableFuture<PCStorage> getPC(UUID uuid) {
        return this.pcs.computeIfAbsent(uuid, id -> CompletableFuture.supplyAsync(
                () -> StorageProxy.getSaveAdapter().load(id, PCStorage.class), StorageProxy.getSaveScheduler().getScheduler())
                .exceptionally(throwable -> {
                    Pixelmon.LOGGER.error("Failed to load the PC of " + id, throwable);
                    return new PCStorage(id);
                }));
    }

    @Override
    public Iterable<PlayerPartyStorage> getAllCachedStorages() {
        return List.copyOf(this.parties.values());
    }

    @Override
    public void clearAll() {
        this.parties.clear();
        this.loadingParties.clear();
        this.pcs.clear();
    }

    @Override
    public CompletableFuture<? extends BankAccount> getBankAccount(UUID uuid) {
        return this.getParty(uuid);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLoad(PlayerEvent.LoadFromFile event) {
        if (event.getEntity() instanceof ServerPlayer && !this.parties.containsKey(event.getEntity().getUUID())) {
            this.getParty(event.getEntity().getUUID());
        }
    }

    /**
     * Has the joining player's client reset its storages (before the Pokédex and research are sent),
     * then sends it every slot of the party, its charms and money, and its PC (the one the client opens) with the Pokémon in it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        NetworkHelper.sendPacket(player, new ClientStorageResetPacket());
        this.getParty(event.getEntity().getUUID()).thenAccept(party -> {
            for (int i = 0; i < PartyStorage.MAX_PARTY; i++) {
                party.notifyListeners(new StoragePosition(PartyStorage.PARTY_BOX_INDEX, i), party.get(i));
            }
            NetworkHelper.sendPacket(player, new UpdateClientCharmStatePacket(party.getCharmStates()));
            NetworkHelper.sendPacket(player, new UpdateClientPlayerDataPacket(party.getBalance().intValue()));
        });
        this.getPC(player.getUUID()).thenAccept(pc -> {
            NetworkHelper.sendPacket(player, new ClientInitializeStoragePacket(pc.uuid, pc.getBoxCount()));
            for (StoragePosition position : pc.getAllPositions()) {
                if (pc.get(position) != null) {
                    pc.notifyListeners(position, pc.get(position));
                }
            }
        });
    }

    /**
     * A pending load is cancelled; a loaded party is saved and stays cached.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        LoadingData<PlayerPartyStorage> loading = this.loadingParties.remove(event.getEntity().getUUID());
        if (loading != null) {
            loading.future().cancel(true);
        }
        PlayerPartyStorage party = this.parties.get(event.getEntity().getUUID());
        if (party != null) {
            StorageProxy.getSaveScheduler().save(party);
        }
        CompletableFuture<PCStorage> pc = this.pcs.get(event.getEntity().getUUID());
        if (pc != null && pc.isDone()) {
            StorageProxy.getSaveScheduler().save(pc.join());
        }
    }

    /**
     * Saves every changed party; the event comes once per level, so calls within a second of the last save
     * are skipped.
     */
    @SubscribeEvent
    public void onWorldSave(LevelEvent.Save event) {
        if (System.currentTimeMillis() - this.lastWorldSave < 1000) {
            return;
        }
        this.lastWorldSave = System.currentTimeMillis();
        for (PlayerPartyStorage party : this.parties.values()) {
            if (party.needsSaving()) {
                StorageProxy.getSaveScheduler().save(party);
            }
        }
        for (CompletableFuture<PCStorage> pc : this.pcs.values()) {
            if (pc.isDone() && pc.join().needsSaving()) {
                StorageProxy.getSaveScheduler().save(pc.join());
            }
        }
    }
}

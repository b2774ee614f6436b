package com.pixelmonmod.pixelmon.api.storage;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.enums.BattleEndTaskType;
import com.pixelmonmod.pixelmon.api.enums.TriBoolean;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.UpdateClientPlayerDataPacket;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.packetHandlers.charms.UpdateClientCharmStatePacket;
import com.pixelmonmod.pixelmon.enums.EnumMegaItem;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * A player's party, with what the player unlocked along with it: the mega, dynamax and terastal gimmicks and
 * the chosen mega item, charms, Tera energy and the day care.
 */
public class PlayerPartyStorage extends PartyStorage implements BankAccount {

    protected PlayerDayCare dayCare = new PlayerDayCare(this);
    protected EnumMegaItem megaItem = EnumMegaItem.None;
    protected boolean megaUnlocked;
    protected boolean dynamaxUnlocked;
    protected boolean terastalUnlocked;
    protected boolean terastalEnergy = true;
    protected boolean infiniteTerastalEnergy;
    public boolean starterPicked;
    /** Set once the player has had Delibird's Christmas gift. */
    public boolean wasGifted;
    protected final Map<ResourceKey<Charm>, CharmState> charms = new HashMap<>();
    public final transient TransientData transientData = new TransientData();
    public transient boolean guiOpened;
    private BigDecimal balance = BigDecimal.ZERO;
    public transient boolean freeToMoveDuringBattle;
    protected transient int selectedSlot;

    // The client's copy of a party has no players to send changes to.
    private transient boolean noUpdates;

    public PlayerPartyStorage(UUID uuid) {
        super(uuid);
    }

    public PlayerPartyStorage(UUID uuid, boolean sendUpdates) {
        super(uuid);
        this.noUpdates = !sendUpdates;
    }

    public PlayerPartyStorage(ResourceLocation storageType, UUID uuid) {
        super(storageType, uuid);
    }

    /**
     * The owner, when online on this server.
     */
    @Nullable
    public ServerPlayer getPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.getPlayerList().getPlayer(this.uuid);
    }

    @Override
    public List<ServerPlayer> trackingPlayers() {
        if (this.noUpdates) {
            return Lists.newArrayList();
        }
        ServerPlayer player = this.getPlayer();
        return player == null ? Lists.newArrayList() : Lists.newArrayList(player);
    }

    /**
     * Puts the Pokémon in the first free party slot, or, with the party full, in the player's PC: TRUE for the
     * party, FALSE for the PC, NULL when it went into neither.
     */
    @Override
    public TriBoolean addSilently(Pokemon pokemon) {
        if (super.add(pokemon)) {
            return TriBoolean.TRUE;
        }
        return pokemon != null && StorageProxy.getStorageManager().getPC(this.uuid).join().add(pokemon) ? TriBoolean.FALSE : TriBoolean.NULL;
    }

    /**
     * Puts the Pokémon in the party, or in the PC when the party is full; false when it went into neither.
     */
    @Override
    public boolean add(Pokemon pokemon) {
        return this.addSilently(pokemon) != TriBoolean.NULL;
    }

    public PlayerDayCare getDayCare() {
        return this.dayCare;
    }

    /**
     * Calls every party Pokémon that is out back into its ball (the day care does before it opens);
     * the cause names what called them back.
     */
    public void retrieveAll(String cause) {
        for (Pokemon pokemon : this.getAll()) {
            if (pokemon != null) {
                pokemon.getPixelmonEntity().ifPresent(entity -> entity.remove(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED));
            }
        }
    }

    public void setDayCare(PlayerDayCare dayCare) {
        this.dayCare = dayCare;
    }

    // Gimmicks

    public EnumMegaItem getMegaItem() {
        return this.megaItem;
    }

    /**
     * Chooses the item that allows the gimmicks; with check, an item whose gimmick is not unlocked is refused.
     */
    public boolean setMegaItem(EnumMegaItem megaItem, boolean check) {
        if (check && megaItem != EnumMegaItem.None && !this.canEquip(megaItem)) {
            return false;
        }
        this.megaItem = megaItem;
        this.setNeedsSaving();
        return true;
    }

    private boolean canEquip(EnumMegaItem item) {
        EnumMegaItemsUnlocked unlocked = this.getMegaItemsUnlocked();
        return (item.canEvolve() && unlocked.canMega()) || (item.canDynamax() && unlocked.canDynamax())
                || (item.canTerastallize() && unlocked.canTerastallize());
    }

    public boolean canEquipMegaItem() {
        return this.megaUnlocked || this.dynamaxUnlocked || this.terastalUnlocked;
    }

    /**
     * The unlock state matching the unlocked gimmicks.
     */
    public EnumMegaItemsUnlocked getMegaItemsUnlocked() {
        EnumMegaItemsUnlocked fallback = null;
        for (EnumMegaItemsUnlocked unlocked : EnumMegaItemsUnlocked.values()) {
            if (unlocked.canMega() == this.megaUnlocked && unlocked.canDynamax() == this.dynamaxUnlocked) {
                if (unlocked.canTerastallize() == this.terastalUnlocked) {
                    return unlocked;
                }
                if (fallback == null) {
                    fallback = unlocked;
                }
            }
        }
        return fallback != null ? fallback : EnumMegaItemsUnlocked.values()[0];
    }

    public void unlockMega(boolean unlock) {
        this.megaUnlocked = unlock;
        this.setNeedsSaving();
    }

    public void unlockDynamax(boolean unlock) {
        this.dynamaxUnlocked = unlock;
        this.setNeedsSaving();
    }

    /**
     * Unlocks the Tera Orb; with notify the owner, when online, is told they received it (a command
     * that tells them itself passes false).
     */
    public void unlockTerastal(boolean notify) {
        this.terastalUnlocked = true;
        this.setNeedsSaving();
        ServerPlayer player = notify ? this.getPlayer() : null;
        if (player != null) {
            player.sendSystemMessage(Component.translatable("pixelmon.command.teraorb.received"));
        }
    }

    public void lockTerastal() {
        this.terastalUnlocked = false;
        this.setNeedsSaving();
    }

    public boolean hasTerastalEnergy() {
        return this.infiniteTerastalEnergy || this.terastalEnergy;
    }

    /**
     * Uses up the Tera energy (none is used with infinite energy).
     */
    public void consumeTerastalEnergy() {
        if (!this.infiniteTerastalEnergy) {
            this.terastalEnergy = false;
            this.setNeedsSaving();
        }
    }

    public void restoreTerastalEnergy() {
        this.terastalEnergy = true;
        this.setNeedsSaving();
    }

    public void setInfiniteTerastalEnergy(boolean infinite) {
        this.infiniteTerastalEnergy = infinite;
        this.setNeedsSaving();
    }

    // Charms

    public CharmState getCharmState(ResourceKey<Charm> charm) {
        return this.charms.getOrDefault(charm, CharmState.DISABLED);
    }

    /** The state of every charm the player has a state for. */
    public Map<ResourceKey<Charm>, CharmState> getCharmStates() {
        return java.util.Collections.unmodifiableMap(this.charms);
    }

    public void setCharmState(ResourceKey<Charm> charm, CharmState state) {
        this.charms.put(charm, state);
        this.setNeedsSaving();
        for (ServerPlayer player : this.trackingPlayers()) {
            NetworkHelper.sendPacket(player, new UpdateClientCharmStatePacket(Map.of(charm, state)));
        }
    }

    public boolean hasCharm(ResourceKey<Charm> charm) {
        return this.getCharmState(charm).isAvailable();
    }

    public boolean isCharmActive(ResourceKey<Charm> charm) {
        return this.getCharmState(charm).isActive();
    }

    public CharmState getCatchingCharm() {
        return this.getCharmState(Charm.CATCHING_CHARM);
    }

    public CharmState getShinyCharm() {
        return this.getCharmState(Charm.SHINY_CHARM);
    }

    public CharmState getOvalCharm() {
        return this.getCharmState(Charm.OVAL_CHARM);
    }

    public CharmState getExpCharm() {
        return this.getCharmState(Charm.EXP_CHARM);
    }

    // Battle end tasks

    /**
     * Runs the task when the player's current battle ends; QUEUE_IF_BATTLE_OTHERWISE_RUN runs it at once (with no
     * battle) when the player is not battling. Queued tasks are run and cleared by the battle's end.
     */
    public void addTaskForBattleEnd(BattleEndTaskType type, Consumer<Optional<BattleController>> task) {
        ServerPlayer player = this.getPlayer();
        boolean inBattle = player != null && BattleRegistry.getBattle(player) != null;
        if (type == BattleEndTaskType.QUEUE_IF_BATTLE_OTHERWISE_RUN && !inBattle) {
            task.accept(Optional.empty());
            return;
        }
        this.transientData.onceBattleDone.add(task);
    }

    // Client side: the slot selected in the party overlay

    public int getSelectedSlot() {
        return this.selectedSlot;
    }

    public void setSelectedSlot(int slot) {
        this.selectedSlot = Math.max(0, Math.min(MAX_PARTY - 1, slot));
    }

    @Nullable
    public Pokemon getSelectedPokemon() {
        return this.get(this.selectedSlot);
    }

    /**
     * What the party keeps only while the server runs: tasks waiting for the battle's end and the catch combo.
     */
    public static class TransientData {
        public final List<Consumer<Optional<BattleController>>> onceBattleDone = new ArrayList<>();
        public final CaptureCombo captureCombo = new CaptureCombo();
    }

    /**
     * How many Pokémon of one species the player caught in a row.
     */
    public static class CaptureCombo {
        private Species currentSpecies;
        private int currentCombo;

        /**
         * Counts a catch: the same species as before adds one, another species starts over at one.
         */
        public void onCapture(Species species) {
            if (this.currentSpecies != null && this.currentSpecies.is(species)) {
                this.currentCombo++;
            } else {
                this.currentSpecies = species;
                this.currentCombo = 1;
            }
        }

        public void clear() {
            this.currentSpecies = null;
            this.currentCombo = 0;
        }

        @Nullable
        public Species getCurrentSpecies() {
            return this.currentSpecies;
        }

        public int getCurrentCombo() {
            return this.currentCombo;
        }
    }

    @Override
    public BigDecimal getBalance() {
        return this.balance;
    }

    @Override
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
        this.setNeedsSaving();
        for (ServerPlayer player : this.trackingPlayers()) {
            NetworkHelper.sendPacket(player, new UpdateClientPlayerDataPacket(balance.intValue()));
        }
    }

    // Saving

    @Override
    public CompoundTag writeToNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        super.writeToNBT(nbt, registryAccess);
        nbt.putString("MegaItem", this.megaItem.name());
        nbt.putBoolean("MegaUnlocked", this.megaUnlocked);
        nbt.putBoolean("DynamaxUnlocked", this.dynamaxUnlocked);
        nbt.putBoolean("TerastalUnlocked", this.terastalUnlocked);
        nbt.putBoolean("TerastalEnergy", this.terastalEnergy);
        nbt.putBoolean("InfiniteTerastalEnergy", this.infiniteTerastalEnergy);
        nbt.putString("Money", this.balance.toPlainString());
        nbt.putBoolean("StarterPicked", this.starterPicked);
        nbt.putBoolean("WasGifted", this.wasGifted);
        CompoundTag charmTag = new CompoundTag();
        for (Map.Entry<ResourceKey<Charm>, CharmState> entry : this.charms.entrySet()) {
            charmTag.putString(entry.getKey().location().toString(), entry.getValue().name());
        }
        nbt.put("Charms", charmTag);
        CompoundTag dayCareTag = new CompoundTag();
        this.dayCare.writeToNBT(dayCareTag, registryAccess);
        nbt.put("DayCare", dayCareTag);
        return nbt;
    }

    @Override
    public CompletableFuture<PlayerPartyStorage> readFromNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        return super.readFromNBT(nbt, registryAccess).thenApply(party -> {
            if (nbt.contains("MegaItem")) {
                for (EnumMegaItem item : EnumMegaItem.values()) {
                    if (item.name().equals(nbt.getString("MegaItem"))) {
                        this.megaItem = item;
                    }
                }
            }
            this.megaUnlocked = nbt.getBoolean("MegaUnlocked");
            this.dynamaxUnlocked = nbt.getBoolean("DynamaxUnlocked");
            this.terastalUnlocked = nbt.getBoolean("TerastalUnlocked");
            this.terastalEnergy = !nbt.contains("TerastalEnergy") || nbt.getBoolean("TerastalEnergy");
            this.infiniteTerastalEnergy = nbt.getBoolean("InfiniteTerastalEnergy");
            this.starterPicked = nbt.getBoolean("StarterPicked");
            this.wasGifted = nbt.getBoolean("WasGifted");
            this.balance = nbt.contains("Money") ? new BigDecimal(nbt.getString("Money")) : BigDecimal.ZERO;
            this.charms.clear();
            CompoundTag charmTag = nbt.getCompound("Charms");
            for (String key : charmTag.getAllKeys()) {
                this.charms.put(ResourceKey.create(Charm.REGISTRY_KEY, ResourceLocation.parse(key)), CharmState.valueOf(charmTag.getString(key)));
            }
            if (nbt.contains("DayCare")) {
                this.dayCare = PlayerDayCare.readFromNBT(this, nbt.getCompound("DayCare"), registryAccess);
            }
            return this;
        });
    }
}

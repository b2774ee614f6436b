package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.enums.TriBoolean;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * A place that holds Pokémon in numbered slots (a party, a PC, a trainer's team), saved under its UUID.
 */
public abstract class PokemonStorage implements Iterable<Pokemon> {

    public final UUID uuid;
    protected final ResourceLocation storageType;
    protected transient boolean needsSaving;

    public PokemonStorage(ResourceLocation storageType, UUID uuid) {
        this.storageType = storageType;
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public UUID getUniqueId() {
        return this.uuid;
    }

    public ResourceLocation getStorageType() {
        return this.storageType;
    }

    public void setNeedsSaving() {
        this.needsSaving = true;
    }

    public boolean needsSaving() {
        return this.needsSaving;
    }

    public void setHasChanged(boolean changed) {
        this.needsSaving = changed;
    }

    /**
     * The players whose clients show this storage and are told about changes.
     */
    public List<ServerPlayer> trackingPlayers() {
        return new ArrayList<>();
    }

    /**
     * Tells every tracking player what the slot now holds.
     */
    public void notifyListeners(StoragePosition position, @Nullable Pokemon pokemon) {
        for (ServerPlayer player : this.trackingPlayers()) {
            NetworkHelper.sendPacket(new ClientSetPacket(this, position, pokemon), player);
        }
    }

    public abstract Pokemon[] getAll();

    /**
     * The live array, where there is one.
     */
    public Pokemon[] getRawAll() {
        return this.getAll();
    }

    public Pokemon[] getAllNonNull() {
        List<Pokemon> list = new ArrayList<>();
        for (Pokemon pokemon : this.getAll()) {
            if (pokemon != null) {
                list.add(pokemon);
            }
        }
        return list.toArray(new Pokemon[0]);
    }

    public <T> List<T> getAllNonNull(Function<Pokemon, T> mapper) {
        List<T> list = new ArrayList<>();
        for (Pokemon pokemon : this.getAllNonNull()) {
            list.add(mapper.apply(pokemon));
        }
        return list;
    }

    public abstract StoragePosition[] getAllPositions();

    public abstract int maxSize();

    @Nullable
    public abstract StoragePosition getFirstEmptyPosition();

    /**
     * Puts a copy of the Pokémon at the position (with its own UUID) into the first free place of
     * this storage and returns that place; null when there is no Pokémon there or no room.
     */
    @Nullable
    public StoragePosition clone(StoragePosition position) {
        Pokemon pokemon = this.get(position);
        StoragePosition free = this.getFirstEmptyPosition();
        if (pokemon == null || free == null) {
            return null;
        }
        Pokemon copy = com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder.copy(pokemon).build();
        copy.setUUID(UUID.randomUUID());
        this.set(free, copy);
        return free;
    }

    public abstract void set(StoragePosition position, @Nullable Pokemon pokemon);

    @Nullable
    public abstract Pokemon get(StoragePosition position);

    public abstract void swap(StoragePosition position1, StoragePosition position2);

    @Nullable
    public abstract StoragePosition getPosition(Pokemon pokemon);

    public abstract void clear();

    public abstract CompoundTag writeToNBT(CompoundTag nbt, HolderLookup.Provider registryAccess);

    public abstract CompletableFuture<? extends PokemonStorage> readFromNBT(CompoundTag nbt, HolderLookup.Provider registryAccess);

    public abstract void encode(RegistryFriendlyByteBuf buffer);

    public abstract void decode(RegistryFriendlyByteBuf buffer);

    public boolean hasSpace() {
        return this.getFirstEmptyPosition() != null;
    }

    /**
     * Puts the Pokémon in the first free slot; false when the storage is full or the Pokémon is null.
     */
    public boolean add(Pokemon pokemon) {
        if (pokemon == null) {
            return false;
        }
        StoragePosition position = this.getFirstEmptyPosition();
        if (position == null) {
            return false;
        }
        this.set(position, pokemon);
        return true;
    }

    /**
     * Adds without announcing anything: TRUE when it went into this storage, NULL when it could not be placed
     * (storages that pass a Pokémon on elsewhere when full answer FALSE for that).
     */
    public TriBoolean addSilently(Pokemon pokemon) {
        return this.add(pokemon) ? TriBoolean.TRUE : TriBoolean.NULL;
    }

    @Nullable
    public Pokemon findOne(Predicate<Pokemon> condition) {
        for (Pokemon pokemon : this.getAll()) {
            if (pokemon != null && condition.test(pokemon)) {
                return pokemon;
            }
        }
        return null;
    }

    public List<Pokemon> findAll(Predicate<Pokemon> condition) {
        List<Pokemon> found = new ArrayList<>();
        for (Pokemon pokemon : this.getAll()) {
            if (pokemon != null && condition.test(pokemon)) {
                found.add(pokemon);
            }
        }
        return found;
    }

    @Nullable
    public Pokemon find(java.util.UUID pokemonUUID) {
        return this.findOne(pokemon -> pokemon.getUUID().equals(pokemonUUID));
    }

    /**
     * The number of Pokémon held, eggs left out.
     */
    public int countPokemon() {
        return this.findAll(pokemon -> !pokemon.isEgg()).size();
    }

    /**
     * The number of Pokémon held, eggs included.
     */
    public int countAll() {
        return this.getAllNonNull().length;
    }

    /**
     * The number of Pokémon held that match the spec.
     */
    public int countAll(PokemonSpecification spec) {
        return this.findAll(spec::matches).size();
    }
}

/*
 * Keeps the client's copy of one player's Pokédex progress, with one DexData per Pokédex key,
 * created lazily on first use. Every query and load goes through dex, so asking about a Pokédex
 * that has never been loaded gives a freshly created store rather than null. load fills one store
 * from server data, and clear empties every store but keeps its key in the map. Most count and
 * section queries are keyed on the Pokémon's base through toBase.
 */
package com.pixelmonmod.pixelmon.api.pokedex;

import com.pixelmonmod.pixelmon.api.pokedex.data.DexData;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexSection;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;

/**
 * The client's copy of the player's Pokédex progress, one store per Pokédex; calls without a
 * Pokédex read the national dex.
 */
public class ClientStoredPokedex {

    /**
     * This is the owner UUID reported by every store this instance creates.
     */
    private final UUID owner;
    /**
     * A plain HashMap with no locking. It gains one entry for each distinct Pokédex key that is
     * queried or loaded, and entries are never removed.
     */
    private final Map<ResourceKey<Pokedex>, DexData> dexes = new HashMap<>();

    public ClientStoredPokedex(UUID owner) {
        this.owner = owner;
    }

    private DexData dex(ResourceKey<Pokedex> key) {
        // computeIfAbsent builds a store only once per key. The anonymous subclass overrides
        // getOwner to return this object's owner.
        return this.dexes.computeIfAbsent(key, k -> new DexData(k) {
            @Override
            public UUID getOwner() {
                return ClientStoredPokedex.this.owner;
            }
        });
    }

    public PokedexRegistrationStatus getStatus(ResourceKey<Pokedex> dex, Pokemon pokemon) {
        return this.dex(dex).getStatus(pokemon);
    }

    public boolean hasSeen(ResourceKey<Pokedex> dex, Pokemon pokemon) {
        return this.dex(dex).hasSeen(pokemon);
    }

    public boolean hasSeen(ResourceKey<Pokedex> dex, PokemonBase pokemon) {
        // This PokemonBase overload goes through getStatus, while the Pokemon overload above calls
        // DexData.hasSeen directly.
        return this.dex(dex).getStatus(pokemon).hasSeen();
    }

    public boolean hasCaught(ResourceKey<Pokedex> dex, Pokemon pokemon) {
        return this.dex(dex).hasCaught(pokemon);
    }

    public boolean hasCaught(Pokemon pokemon) {
        return this.hasCaught(Pokedex.NATIONAL_DEX, pokemon);
    }

    public int getSeenCount(ResourceKey<Pokedex> dex, Pokemon pokemon) {
        // Counts use the Pokémon's base, so two Pokémon with the same base give the same count.
        return this.dex(dex).getSeenCount(pokemon.toBase());
    }

    public int getCaughtCount(ResourceKey<Pokedex> dex, Pokemon pokemon) {
        return this.dex(dex).getCaughtCount(pokemon.toBase());
    }

    public int getCaughtCount(ResourceKey<Pokedex> dex, Region region) {
        return this.dex(dex).getCaughtCount(region);
    }

    public double getPercentage(Region region, ResourceKey<Pokedex> dex, PokedexRegistrationStatus status) {
        return this.dex(dex).getPercentage(region, status);
    }

    public double getLargest(Pokemon pokemon) {
        // Size extremes are always read from the national dex, whichever Pokédex other calls use.
        return this.dex(Pokedex.NATIONAL_DEX).getLargest(pokemon.toBase());
    }

    public double getSmallest(Pokemon pokemon) {
        return this.dex(Pokedex.NATIONAL_DEX).getSmallest(pokemon.toBase());
    }

    public List<PokedexSection> getUnlockedSections(ResourceKey<Pokedex> dex, Pokemon pokemon) {
        return this.dex(dex).getUnlockedSections(pokemon.toBase());
    }

    /**
     * Replaces the client's copy of one Pokédex with the saved form the server sent.
     */
    public void load(ResourceKey<Pokedex> dex, CompoundTag data, RegistryAccess registryAccess) {
        // dex creates the store first if this key has never been used, so data can be loaded for a
        // Pokédex the client hasn't queried yet.
        this.dex(dex).load(data, registryAccess);
    }

    public void clear() {
        // Each store's data is cleared but the map entries stay, so later calls reuse the same
        // DexData objects.
        this.dexes.values().forEach(DexData::clear);
    }
}

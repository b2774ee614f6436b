package com.pixelmonmod.pixelmon.api.pokedex;

import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexSection;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;

/**
 * A player's Pokédex progress: which Pokémon (per species, form, gender and palette) were seen or
 * caught, how often, their size records and the unlocked entry sections.
 */
public interface PokedexStorage {

    /**
     * {@return the UUID of the player this Pokédex belongs to}
     */
    UUID getOwner();

    double getPercentage(PokedexRegistrationStatus status);

    double getPercentage(Region region, PokedexRegistrationStatus status);

    int getSeenCount(Region region);

    int getCaughtCount(Region region);

    int getSeenCount(PokemonBase pokemon);

    int getCaughtCount(PokemonBase pokemon);

    double getLargest(PokemonBase pokemon);

    double getSmallest(PokemonBase pokemon);

    PokedexRegistrationStatus getStatus(Pokemon pokemon);

    PokedexRegistrationStatus getStatus(PokemonBase pokemon);

    default boolean hasSeen(Pokemon pokemon) {
        return this.getStatus(pokemon).hasSeen();
    }

    default boolean hasCaught(Pokemon pokemon) {
        return this.getStatus(pokemon).hasCaught();
    }

    void setSeen(Pokemon pokemon, String cause);

    void setCaught(Pokemon pokemon, String cause);

    List<PokedexSection> getUnlockedSections(PokemonBase pokemon);

    void unlockSection(PokemonBase pokemon, PokedexSection section);

    /**
     * {@return the number of species seen}
     */
    int countSeen();

    /**
     * {@return the number of species caught}
     */
    int countCaught();

    void clear();

    CompoundTag save(RegistryAccess registryAccess);

    void load(CompoundTag nbt, RegistryAccess registryAccess);
}

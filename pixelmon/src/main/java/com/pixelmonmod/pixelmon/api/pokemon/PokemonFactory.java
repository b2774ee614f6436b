package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;

import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * Makes Pokémon: empty ones to read into, from saved data, from a packet, or as copies.
 */
public class PokemonFactory {

    public static Pokemon create(UUID uuid) {
        return new Pokemon(uuid);
    }

    public static Pokemon create(PokemonSpecification spec) {
        return spec.create();
    }

    public static Pokemon create(Species species) {
        return PokemonBuilder.builder().species(species).build();
    }

    /**
     * A Pokémon read back from what {@link Pokemon#writeToNBT} wrote.
     */
    public static Pokemon create(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        return new Pokemon().readFromNBT(nbt, registryAccess);
    }

    public static Pokemon create(RegistryFriendlyByteBuf buffer) {
        Pokemon pokemon = new Pokemon();
        pokemon.readFromByteBuffer(buffer);
        return pokemon;
    }

    /**
     * A copy with its own state (and the same UUID), not placed in any storage.
     */
    public static Pokemon copy(Pokemon pokemon) {
        HolderLookup.Provider registryAccess = RegistryHelper.registryAccess();
        return create(pokemon.writeToNBT(new CompoundTag(), registryAccess), registryAccess);
    }
}

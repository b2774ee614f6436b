package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

/**
 * Makes a team of Pokémon (for a trainer, a battle); data names it by its registered type.
 */
public interface TeamSupplier {

    Codec<TeamSupplier> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getTeamSupplierRegistry().byNameCodec()
            .dispatch(TeamSupplier::type, TeamSupplierType::codec));

    TeamSupplierType<?> type();

    /**
     * A new team, in order; each call makes new Pokémon.
     */
    List<Pokemon> supply();
}

/*
 * Supplies an empty team, a new list on each call, and has no fields to read or write.
 */
package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.TeamSuppliers;

import java.util.ArrayList;
import java.util.List;

/**
 * A team with no Pokémon.
 */
public record EmptyTeamSupplier() implements TeamSupplier {

    /**
     * A unit codec reads no fields and always decodes to this one instance.
     */
    public static final MapCodec<EmptyTeamSupplier> CODEC = MapCodec.unit(new EmptyTeamSupplier());

    @Override
    public TeamSupplierType<?> type() {
        return TeamSuppliers.EMPTY;
    }

    @Override
    public List<Pokemon> supply() {
        // A new mutable list, so a caller may add to it.
        return new ArrayList<>();
    }
}

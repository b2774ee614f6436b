/*
 * A model predicate that holds while the entity is a vehicle, meaning something is riding it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

/**
 * Applies while something rides it.
 */
public class RidingModelPredicate implements ModelPredicate {

    public static final RidingModelPredicate INSTANCE = new RidingModelPredicate();
    public static final MapCodec<RidingModelPredicate> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public boolean test(AbstractClientEntity entity) {
        // Only the entity being ridden counts. A Pokémon that is itself riding something else does
        // not.
        return entity.isVehicle();
    }

    @Override
    public MapCodec<? extends ModelPredicate> codec() {
        return CODEC;
    }
}

/*
 * A model predicate that holds for every entity. ModelLocator's codec uses its INSTANCE when a
 * locator names no predicate.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

/**
 * Applies always, whatever the entity does.
 */
public class AlwaysModelPredicate implements ModelPredicate {

    public static final AlwaysModelPredicate INSTANCE = new AlwaysModelPredicate();
    /**
     * MapCodec.unit reads no fields and always yields the shared INSTANCE, so in data the
     * predicate is only its type entry.
     */
    public static final MapCodec<AlwaysModelPredicate> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public boolean test(AbstractClientEntity entity) {
        return true;
    }

    @Override
    public MapCodec<? extends ModelPredicate> codec() {
        return CODEC;
    }
}

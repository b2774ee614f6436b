/*
 * A model predicate that holds while the entity is in water.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

/**
 * Applies while it is in water.
 */
public class SwimmingModelPredicate implements ModelPredicate {

    public static final SwimmingModelPredicate INSTANCE = new SwimmingModelPredicate();
    public static final MapCodec<SwimmingModelPredicate> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public boolean test(AbstractClientEntity entity) {
        // Being on the ground does not matter here, which is why the walking and flying predicates
        // both exclude water.
        return entity.isInWater();
    }

    @Override
    public MapCodec<? extends ModelPredicate> codec() {
        return CODEC;
    }
}

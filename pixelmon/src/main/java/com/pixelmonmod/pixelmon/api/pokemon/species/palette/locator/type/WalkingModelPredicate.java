/*
 * A model predicate that holds while the entity is on the ground and out of water.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

/**
 * Applies while it walks on the ground.
 */
public class WalkingModelPredicate implements ModelPredicate {

    public static final WalkingModelPredicate INSTANCE = new WalkingModelPredicate();
    public static final MapCodec<WalkingModelPredicate> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public boolean test(AbstractClientEntity entity) {
        // With the flying and swimming predicates, exactly one of the three holds for any entity:
        // in water means swimming, otherwise on the ground means walking, otherwise flying.
        return entity.onGround() && !entity.isInWater();
    }

    @Override
    public MapCodec<? extends ModelPredicate> codec() {
        return CODEC;
    }
}

/*
 * A model predicate that holds while the entity is neither on the ground nor in water.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

/**
 * Applies while it is in the air.
 */
public class FlyingModelPredicate implements ModelPredicate {

    public static final FlyingModelPredicate INSTANCE = new FlyingModelPredicate();
    public static final MapCodec<FlyingModelPredicate> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public boolean test(AbstractClientEntity entity) {
        // Being off the ground is not enough. An entity in water counts as swimming, so this
        // predicate and the swimming one never hold together.
        return !entity.onGround() && !entity.isInWater();
    }

    @Override
    public MapCodec<? extends ModelPredicate> codec() {
        return CODEC;
    }
}

/*
 * A model predicate that holds for a Pokémon entity while its battle controller is set, which
 * means while it is taking part in a battle.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * Applies while the Pokémon is in a battle.
 */
public class BattleModelPredicate implements ModelPredicate {

    public static final BattleModelPredicate INSTANCE = new BattleModelPredicate();
    public static final MapCodec<BattleModelPredicate> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public boolean test(AbstractClientEntity entity) {
        // A client entity that is not a PixelmonEntity never counts as being in battle, whatever
        // it is doing.
        return entity instanceof PixelmonEntity pixelmon && pixelmon.battleController != null;
    }

    @Override
    public MapCodec<? extends ModelPredicate> codec() {
        return CODEC;
    }
}

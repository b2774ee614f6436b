package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.function.Function;

/**
 * When a model locator applies to an entity (always, in battle, while flying, ...). Written in data as
 * {"type": "pixelmon:flying", ...}, the type naming the predicate's codec in the model predicate registry.
 */
public interface ModelPredicate {

    Codec<ModelPredicate> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getModelPredicateTypes().byNameCodec()
            .dispatch(ModelPredicate::codec, Function.identity()));

    boolean test(AbstractClientEntity entity);

    MapCodec<? extends ModelPredicate> codec();
}

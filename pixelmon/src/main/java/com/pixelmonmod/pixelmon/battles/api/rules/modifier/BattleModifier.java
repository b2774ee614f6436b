package com.pixelmonmod.pixelmon.battles.api.rules.modifier;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

/**
 * A change a battle rule makes to the battles it applies to. Data names it by its registered
 * type.
 */
public interface BattleModifier {

    Codec<BattleModifier> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getBattleModifierTypeRegistry().byNameCodec()
            .dispatch(BattleModifier::type, BattleModifierType::codec));

    BattleModifierType<?> type();

    void apply(BattleController battle);
}

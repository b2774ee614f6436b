package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;

/**
 * A condition a battle rule puts on the team a player brings. Data names it by its registered
 * type.
 */
public interface BattleRequirement {

    Codec<BattleRequirement> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getBattleRequirementTypeRegistry().byNameCodec()
            .dispatch(BattleRequirement::type, BattleRequirementType::codec));

    BattleRequirementType<?> type();

    /**
     * Why the team breaks this requirement, or empty when it meets it.
     */
    Optional<Component> check(List<Pokemon> team);
}

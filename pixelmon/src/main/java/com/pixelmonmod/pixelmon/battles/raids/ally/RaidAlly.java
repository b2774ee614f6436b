/*
 * Describes a raid ally by its weight, display name, skin, AI mode, Pokémon spec text and child
 * flag. CODEC maps all six components to fields of the same names, except that the AI mode is
 * stored under "ai_mode". The spec text is only parsed when specification is called.
 */
package com.pixelmonmod.pixelmon.battles.raids.ally;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;

import net.minecraft.core.Holder;

public record RaidAlly(double weight, String name, ResourceWithFallback skin, Holder<BattleAI> aiMode, String spec, boolean child) {

    /**
     * Every field uses fieldOf with no default, so data missing any of the six keys fails to
     * decode.
     */
    public static final Codec<RaidAlly> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.DOUBLE.fieldOf("weight").forGetter(RaidAlly::weight),
            Codec.STRING.fieldOf("name").forGetter(RaidAlly::name),
            ResourceWithFallback.CODEC.fieldOf("skin").forGetter(RaidAlly::skin),
            BattleAI.CODEC.fieldOf("ai_mode").forGetter(RaidAlly::aiMode),
            Codec.STRING.fieldOf("spec").forGetter(RaidAlly::spec),
            Codec.BOOL.fieldOf("child").forGetter(RaidAlly::child)
    ).apply(instance, RaidAlly::new));

    /**
     * Parses the stored spec text on every call; nothing is cached in the record.
     */
    public PokemonSpecification specification() {
        return PokemonSpecificationProxy.create(this.spec).get();
    }

}

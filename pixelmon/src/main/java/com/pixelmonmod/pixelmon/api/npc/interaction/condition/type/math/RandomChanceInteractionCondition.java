/*
 * Passes or fails by a fresh random draw on each check, with no use of the context. The chance is
 * the one serialized field and is not exposed as an editable input.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Holds at random, with the chance given (0 never, 1 always).
 */
public class RandomChanceInteractionCondition extends ImmutableInteractionCondition {
    public static final MapCodec<RandomChanceInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.doubleRange(0, 1).fieldOf("chance").forGetter(o -> o.chance)
    ).apply(instance, RandomChanceInteractionCondition::new));

    protected double chance;

    protected RandomChanceInteractionCondition(double chance) {
        super(CODEC);
        this.chance = chance;
    }

    public static RandomChanceInteractionCondition of(double chance) {
        return new RandomChanceInteractionCondition(chance);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.RANDOM_CHANCE;
    }

    @Override
    public boolean fits(StoredContext context) {
        // nextDouble returns a value from 0 inclusive to 1 exclusive, so chance 0 never holds and
        // 1 always does. With 0.25, the condition holds when the draw is below 0.25, about one
        // check in four.
        return ThreadLocalRandom.current().nextDouble() < this.chance;
    }
}

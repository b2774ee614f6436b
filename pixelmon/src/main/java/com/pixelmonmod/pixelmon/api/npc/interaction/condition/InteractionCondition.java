package com.pixelmonmod.pixelmon.api.npc.interaction.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.BuildableInteractionCondition;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

/**
 * A test on an interaction's context (who, what, where) that decides whether something happens.
 */
public abstract class InteractionCondition {
    /**
     * Writes the condition as its registered type plus the type's own fields.
     */
    public static final Codec<InteractionCondition> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getInteractionConditionTypes().byNameCodec().dispatch(InteractionCondition::type, InteractionConditionType::codec));

    private final MapCodec<? extends InteractionCondition> codec;

    protected InteractionCondition(MapCodec<? extends InteractionCondition> codec) {
        this.codec = codec;
    }

    public MapCodec<? extends InteractionCondition> codec() {
        return this.codec;
    }

    public abstract InteractionConditionType<?> type();

    public abstract boolean fits(StoredContext context);

    /**
     * Starts a condition kind declared in code (settings and test) instead of a class of its own.
     */
    public static BuildableInteractionCondition.Builder builder() {
        return new BuildableInteractionCondition.Builder();
    }
}

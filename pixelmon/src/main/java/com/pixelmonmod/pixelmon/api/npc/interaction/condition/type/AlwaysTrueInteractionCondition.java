/*
 * A condition kind with no settings whose test holds for every context, registered as
 * InteractionConditions.TRUE. In an interaction's condition list it never blocks the results, so
 * the interaction behaves the same as one with an empty list.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

/**
 * Always holds.
 */
public class AlwaysTrueInteractionCondition extends ImmutableInteractionCondition {
    /**
     * Unit codec: nothing is stored, so decoding any entry of this type yields a fresh instance.
     */
    public static final MapCodec<AlwaysTrueInteractionCondition> CODEC = MapCodec.<AlwaysTrueInteractionCondition>unit(AlwaysTrueInteractionCondition::new);

    protected AlwaysTrueInteractionCondition() {
        super(CODEC);
    }

    public static AlwaysTrueInteractionCondition of() {
        return new AlwaysTrueInteractionCondition();
    }

    @Override
    public InteractionConditionType<?> type() {
        // Serialization dispatches on this type to find CODEC.
        return InteractionConditions.TRUE;
    }

    @Override
    public boolean fits(StoredContext context) {
        return true;
    }
}

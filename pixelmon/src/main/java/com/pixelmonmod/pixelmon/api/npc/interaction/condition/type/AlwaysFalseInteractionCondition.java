/*
 * A condition kind with no settings whose test fails for every context, registered as
 * InteractionConditions.FALSE. Since InteractionSet runs an interaction only when all of its
 * conditions hold, an interaction that lists this condition never runs its results.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

/**
 * Always fails.
 */
public class AlwaysFalseInteractionCondition extends ImmutableInteractionCondition {
    /**
     * Unit codec: no fields are read or written, and decoding any entry of this type just makes a
     * new instance.
     */
    public static final MapCodec<AlwaysFalseInteractionCondition> CODEC = MapCodec.<AlwaysFalseInteractionCondition>unit(AlwaysFalseInteractionCondition::new);

    protected AlwaysFalseInteractionCondition() {
        super(CODEC);
    }

    public static AlwaysFalseInteractionCondition of() {
        return new AlwaysFalseInteractionCondition();
    }

    @Override
    public InteractionConditionType<?> type() {
        // Serialization dispatches on this type to find CODEC above.
        return InteractionConditions.FALSE;
    }

    @Override
    public boolean fits(StoredContext context) {
        return false;
    }
}

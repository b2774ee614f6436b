package com.pixelmonmod.pixelmon.api.npc.interaction.condition;

import com.mojang.serialization.MapCodec;

/**
 * A condition whose settings are fixed once it is made (no editor can change them).
 */
public abstract class ImmutableInteractionCondition extends InteractionCondition {
    protected ImmutableInteractionCondition(MapCodec<? extends InteractionCondition> codec) {
        super(codec);
    }
}

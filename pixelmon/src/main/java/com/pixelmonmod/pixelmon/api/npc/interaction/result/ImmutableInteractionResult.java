package com.pixelmonmod.pixelmon.api.npc.interaction.result;

import com.mojang.serialization.MapCodec;

/**
 * A result whose settings are fixed once it is made (no editor can change them).
 */
public abstract class ImmutableInteractionResult extends InteractionResult {
    protected ImmutableInteractionResult(MapCodec<? extends InteractionResult> codec) {
        super(codec);
    }
}

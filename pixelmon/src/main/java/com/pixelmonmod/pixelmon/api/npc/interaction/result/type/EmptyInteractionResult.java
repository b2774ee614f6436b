/*
 * A result with no effect and no fields, which uses the unit codec. It keeps the inherited
 * canExecute, which always allows it to run.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;

/**
 * Does nothing (an interaction that only passes its conditions).
 */
public class EmptyInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<EmptyInteractionResult> CODEC = MapCodec.<EmptyInteractionResult>unit(EmptyInteractionResult::new);

    protected EmptyInteractionResult() {
        super(CODEC);
    }

    public static EmptyInteractionResult of() {
        return new EmptyInteractionResult();
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.EMPTY;
    }

    /**
     * Left empty on purpose: whatever the interaction does has already happened through its
     * conditions or other results.
     */
    @Override
    public void handle(StoredContext context) {
    }
}

/*
 * Closes whatever container screen the context's player has open when this result runs, and does
 * nothing if the context holds no player. It has no settings, so a unit codec builds a fresh
 * instance from an empty map.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;

import net.minecraft.server.level.ServerPlayer;

/**
 * Closes the screen the player in context has open.
 */
public class CloseScreenInteractionResult extends ImmutableInteractionResult {
    /**
     * A unit codec reads no fields and writes none, so every decoded entry gives a new, identical
     * instance.
     */
    public static final MapCodec<CloseScreenInteractionResult> CODEC = MapCodec.<CloseScreenInteractionResult>unit(CloseScreenInteractionResult::new);

    protected CloseScreenInteractionResult() {
        super(CODEC);
    }

    public static CloseScreenInteractionResult of() {
        return new CloseScreenInteractionResult();
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.CLOSE_SCREEN;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // A context without a player turns the result into a no-op rather than an error.
        if (player == null) {
            return;
        }
        player.closeContainer();
    }
}

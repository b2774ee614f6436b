/*
 * Turns on Dynamax for the context's player by setting the flag on their party storage when run.
 * The player and their party are both looked up at call time, and if either is absent the result
 * does nothing. It has no settings, so it decodes from an empty map through a unit codec.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import net.minecraft.server.level.ServerPlayer;

/**
 * Lets the player in context Dynamax their Pokémon.
 */
public class UnlockDynamaxInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<UnlockDynamaxInteractionResult> CODEC = MapCodec.<UnlockDynamaxInteractionResult>unit(UnlockDynamaxInteractionResult::new);

    protected UnlockDynamaxInteractionResult() {
        super(CODEC);
    }

    public static UnlockDynamaxInteractionResult of() {
        return new UnlockDynamaxInteractionResult();
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.UNLOCK_DYNAMAX;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // getPartyNow can return null, which is checked below before the flag is set.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party != null) {
            // Only true is passed here, so this result can enable Dynamax but never turns it off.
            party.unlockDynamax(true);
        }
    }
}

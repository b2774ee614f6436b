/*
 * Turns on Mega Evolution for the context's player by setting the flag on their party storage when
 * run. The player and their party are both looked up at call time, and if either is missing
 * nothing changes. It has no settings, so a unit codec builds a fresh instance from any map.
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
 * Lets the player in context Mega Evolve their Pokémon.
 */
public class UnlockMegaEvolutionInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<UnlockMegaEvolutionInteractionResult> CODEC = MapCodec.<UnlockMegaEvolutionInteractionResult>unit(UnlockMegaEvolutionInteractionResult::new);

    protected UnlockMegaEvolutionInteractionResult() {
        super(CODEC);
    }

    public static UnlockMegaEvolutionInteractionResult of() {
        return new UnlockMegaEvolutionInteractionResult();
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.UNLOCK_MEGA_EVOLUTION;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // getPartyNow may return null, so the party is checked before the flag is set.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party != null) {
            // Only true is ever passed, so this result grants Mega Evolution and has no way to
            // revoke it.
            party.unlockMega(true);
        }
    }
}

/*
 * Interaction result that switches on infinite Terastal energy for the context player's party. It
 * holds no configuration, so its unit codec writes no fields and every decode builds a new
 * instance. handle looks up the player's party and sets the flag to true, and does nothing when
 * the context lacks a player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;

import net.minecraft.server.level.ServerPlayer;

public class UnlockInfiniteTeraEnergyInteractionResult extends ImmutableInteractionResult {

    public static final MapCodec<UnlockInfiniteTeraEnergyInteractionResult> CODEC = MapCodec.unit(UnlockInfiniteTeraEnergyInteractionResult::new);

    protected UnlockInfiniteTeraEnergyInteractionResult() {
        super(CODEC);
    }

    public static UnlockInfiniteTeraEnergyInteractionResult of() {
        return new UnlockInfiniteTeraEnergyInteractionResult();
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.UNLOCK_INFINITE_TERA_ENERGY;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // Without a player there is no party to change.
        if (player == null) {
            return;
        }

        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The flag is only ever set to true here, so this result cannot turn it back off.
        party.setInfiniteTerastalEnergy(true);
    }
}

/*
 * Interaction result that unlocks Terastallization for the context player's party. The unit codec
 * carries no fields, so each decode yields a fresh instance. handle fetches the player's party
 * through StorageProxy and calls unlockTerastal with true.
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

public class UnlockTeraOrbInteractionResult extends ImmutableInteractionResult {

    public static final MapCodec<UnlockTeraOrbInteractionResult> CODEC = MapCodec.unit(UnlockTeraOrbInteractionResult::new);

    protected UnlockTeraOrbInteractionResult() {
        super(CODEC);
    }

    public static UnlockTeraOrbInteractionResult of() {
        return new UnlockTeraOrbInteractionResult();
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.UNLOCK_TERA;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // A context with no player leaves every party unchanged.
        if (player == null) {
            return;
        }

        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The argument is always true, so this result only unlocks and never relocks.
        party.unlockTerastal(true);
    }
}

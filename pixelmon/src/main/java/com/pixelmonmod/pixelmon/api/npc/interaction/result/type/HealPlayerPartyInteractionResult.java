/*
 * Heals the party of the player in context when a data provider yields true for that context.
 * Because a provider is stored rather than a fixed flag, whether to heal is decided anew on each
 * handle call. The CODEC reads the provider under "heal" using DataProvider's Boolean codec.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import net.minecraft.server.level.ServerPlayer;

/**
 * Heals the party of the player in context, when the heal provider gives true.
 */
public class HealPlayerPartyInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<HealPlayerPartyInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(Boolean.class).fieldOf("heal").forGetter(o -> o.heal)
    ).apply(instance, HealPlayerPartyInteractionResult::new));

    /**
     * Asked for its value on every handle call, using the live context.
     */
    protected DataProvider<Boolean> heal;

    protected HealPlayerPartyInteractionResult(DataProvider<Boolean> heal) {
        super(CODEC);
        this.heal = heal;
    }

    public static HealPlayerPartyInteractionResult of(DataProvider<Boolean> heal) {
        return new HealPlayerPartyInteractionResult(heal);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.HEAL_PLAYER;
    }

    @Override
    public void handle(StoredContext context) {
        // Without a player in the context there is no party to heal, so the result does nothing.
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Boolean.TRUE.equals treats a null from the provider as false, so a provider that yields
        // nothing leaves the party as it is. The party check comes first, so the provider is not
        // asked at all when there is no party.
        if (party != null && Boolean.TRUE.equals(this.heal.get(context))) {
            party.heal();
        }
    }
}

/*
 * Interaction result that marks one configured charm as available in the context player's party
 * storage. The charm is held as a resource key into the charm registry and read from the required
 * charm field when decoded. handle does nothing when the context has no player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;

public class UnlockCharmInteractionResult extends ImmutableInteractionResult {

    /**
     * Decoding fails if the charm field is missing, and its value is parsed as a key in the Charm
     * registry.
     */
    public static final MapCodec<UnlockCharmInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceKey.codec(Charm.REGISTRY_KEY).fieldOf("charm").forGetter(result -> result.charm)
    ).apply(instance, UnlockCharmInteractionResult::new));

    protected ResourceKey<Charm> charm;

    protected UnlockCharmInteractionResult(ResourceKey<Charm> charm) {
        super(CODEC);
        this.charm = charm;
    }

    /**
     * Builds the result directly from a charm key, without going through the codec.
     */
    public static UnlockCharmInteractionResult of(ResourceKey<Charm> charm) {
        return new UnlockCharmInteractionResult(charm);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.UNLOCK_CHARM;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // With no player in the context there is no party whose charm could change.
        if (player == null) {
            return;
        }

        // Sets the state to AVAILABLE whatever the charm's current state is, so applying this
        // result again gives the same outcome.
        player.getPartyNow().setCharmState(this.charm, CharmState.AVAILABLE);
    }
}

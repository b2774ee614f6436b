/*
 * Starts a named interaction cooldown for a player when run. Unlike the other player results, the
 * player comes from a configurable DataProvider rather than straight from the context key, so the
 * configuration decides how the player is resolved from the context. The cooldown is recorded
 * against that player's UUID and the configured resource location.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.time;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionCooldowns;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Starts the cooldown with this id for the player from the provider (an on cooldown condition with the same id then holds for its duration).
 */
public class SetCooldownInteractionResult extends ImmutableInteractionResult {
    /**
     * Both fields are required. The provider is decoded by DataProvider.codec for ServerPlayer
     * values, and "cooldown" is the id the matching on-cooldown condition must use.
     */
    public static final MapCodec<SetCooldownInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(ServerPlayer.class).fieldOf("player").forGetter(o -> o.player),
            ResourceLocation.CODEC.fieldOf("cooldown").forGetter(o -> o.cooldown)
    ).apply(instance, SetCooldownInteractionResult::new));

    protected DataProvider<ServerPlayer> player;
    protected ResourceLocation cooldown;

    protected SetCooldownInteractionResult(DataProvider<ServerPlayer> player, ResourceLocation cooldown) {
        super(CODEC);
        this.player = player;
        this.cooldown = cooldown;
    }

    public static SetCooldownInteractionResult of(DataProvider<ServerPlayer> player, ResourceLocation cooldown) {
        return new SetCooldownInteractionResult(player, cooldown);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.SET_COOLDOWN;
    }

    @Override
    public void handle(StoredContext context) {
        // The provider can resolve to null for this context, in which case no cooldown is started.
        ServerPlayer player = this.player.get(context);
        if (player != null) {
            // The cooldown is stored by UUID rather than by player object.
            InteractionCooldowns.start(player.getUUID(), this.cooldown);
        }
    }
}

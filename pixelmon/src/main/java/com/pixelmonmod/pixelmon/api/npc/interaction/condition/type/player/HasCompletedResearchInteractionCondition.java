/*
 * Checks whether the player supplied by a data provider has finished one particular research
 * entry. fits() resolves the player from the stored context, reads that player's research storage
 * and scans its completed list for the location of the configured registry key. The codec stores
 * the provider under "player" and the key under "research", and it decodes through the protected
 * constructor.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.player;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class HasCompletedResearchInteractionCondition extends ImmutableInteractionCondition {
    public static final MapCodec<HasCompletedResearchInteractionCondition> CODEC = RecordCodecBuilder.<HasCompletedResearchInteractionCondition>mapCodec(instance -> instance.group(
                    DataProvider.<ServerPlayer>codec(ServerPlayer.class).fieldOf("player").forGetter(o -> o.player),
                    ResourceKey.codec(PixelmonRegistry.RESEARCH_REGISTRY).fieldOf("research").forGetter(o -> o.research)
            )
            .apply(instance, HasCompletedResearchInteractionCondition::new));

    /**
     * Resolved again from the context on each fits() call, so one condition instance can be
     * checked against many contexts.
     */
    protected DataProvider<ServerPlayer> player;
    protected ResourceKey<Research> research;

    protected HasCompletedResearchInteractionCondition(DataProvider<ServerPlayer> player, ResourceKey<Research> research) {
        super(CODEC);
        this.player = player;
        this.research = research;
    }

    public static HasCompletedResearchInteractionCondition of(DataProvider<ServerPlayer> player, ResourceKey<Research> research) {
        return new HasCompletedResearchInteractionCondition(player, research);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.HAS_COMPLETED_RESEARCH;
    }

    @Override
    public boolean fits(StoredContext context) {
        ServerPlayer player = this.player.get(context);
        // A provider that yields no player makes the condition fail instead of throwing.
        if (player == null) return false;

        // A null research storage also counts as not completed.
        ResearchStorage research = player.getResearchNow();
        if (research == null) return false;

        // Compares only the ResourceLocation of the key with each completed entry and returns at
        // the first match; an empty completed list falls through to false.
        for (ResourceLocation completedResearch : research.completedResearch()) {
            if (completedResearch.equals(this.research.location())) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Checks a player's active research for one specific research entry. The player comes from a
 * DataProvider resolved against the StoredContext, while the research is a fixed registry key set
 * at construction; neither is exposed as an editable input. The check walks the player's active
 * research and compares ids, stopping at the first match.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.player;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds when the player from the provider has a research of this key among their active research.
 */
public class HasResearchInteractionCondition extends ImmutableInteractionCondition {
    /**
     * The research key is decoded against the research registry, and both the player and research
     * fields are required.
     */
    public static final MapCodec<HasResearchInteractionCondition> CODEC = RecordCodecBuilder.<HasResearchInteractionCondition>mapCodec(instance -> instance.group(
                    DataProvider.<ServerPlayer>codec(ServerPlayer.class).fieldOf("player").forGetter(o -> o.player),
                    ResourceKey.codec(PixelmonRegistry.RESEARCH_REGISTRY).fieldOf("research").forGetter(o -> o.research)
            )
            .apply(instance, HasResearchInteractionCondition::new));

    protected DataProvider<ServerPlayer> player;
    /**
     * Only the key's location is used when checking, compared against the id of each active
     * research type.
     */
    protected ResourceKey<Research> research;

    protected HasResearchInteractionCondition(DataProvider<ServerPlayer> player, ResourceKey<Research> research) {
        super(CODEC);
        this.player = player;
        this.research = research;
    }

    public static HasResearchInteractionCondition of(DataProvider<ServerPlayer> player, ResourceKey<Research> research) {
        return new HasResearchInteractionCondition(player, research);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.HAS_RESEARCH;
    }

    @Override
    public boolean fits(StoredContext context) {
        ServerPlayer player = this.player.get(context);
        // A context without a player makes the condition fail; no exception is thrown.
        if (player == null) return false;

        ResearchStorage research = player.getResearchNow();
        // If the player has no research storage, the condition also fails.
        if (research == null) return false;

        // Research the player holds that is not in the active list does not count; an empty active
        // list gives false.
        for (PlayerResearch activeResearch : research.activeResearch()) {
            // ResourceLocation equality compares namespace and path, so the condition holds when
            // the key's location matches an active research type's id.
            if (this.research.location().equals(activeResearch.type().id())) {
                return true;
            }
        }
        return false;
    }
}

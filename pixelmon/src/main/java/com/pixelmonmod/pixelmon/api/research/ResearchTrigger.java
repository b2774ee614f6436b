/*
 * A data-pack rule that starts research from interaction events. handleEvent reads the player from
 * the stored context and checks the condition. It then resolves the research key and the player's
 * research storage and asks that storage to start the research. This method makes no unique or
 * repeatable checks itself; the start goes straight to storage.startResearch.
 */
package com.pixelmonmod.pixelmon.api.research;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;

/**
 * Starts a research for the player in the context when one of the listed interaction events fires
 * and the context fits the condition.
 */
public record ResearchTrigger(List<ResourceKey<InteractionEvent>> events, InteractionCondition condition,
                              ResourceKey<Research> research) {

    /**
     * research is only a key into the research registry; it is resolved when the trigger fires,
     * not when it is decoded.
     */
    public static final Codec<ResearchTrigger> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            InteractionEvent.RESOURCE_KEY_LIST_CODEC.fieldOf("events").forGetter(ResearchTrigger::events),
            InteractionCondition.CODEC.fieldOf("condition").forGetter(ResearchTrigger::condition),
            ResourceKey.codec(PixelmonRegistry.RESEARCH_REGISTRY).fieldOf("research").forGetter(ResearchTrigger::research)
    ).apply(instance, ResearchTrigger::new));

    /**
     * The event holder is not read in this method.
     */
    public void handleEvent(Holder<InteractionEvent> event, StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // A missing player or a context that does not fit the condition ends the call silently.
        // The player is checked first, so the condition is only evaluated when there is someone to
        // start research for.
        if (player == null || !this.condition.fits(context)) {
            return;
        }
        // A key with no research in the current registry leads to nothing being started rather
        // than to an error.
        Research research = RegistryHelper.get(PixelmonRegistry.RESEARCH_REGISTRY, this.research);
        ResearchStorage storage = ResearchStorageProxy.getStorageNow(player);
        // Either lookup may come back null; in both cases the call starts nothing.
        if (research != null && storage != null) {
            storage.startResearch(research);
        }
    }
}

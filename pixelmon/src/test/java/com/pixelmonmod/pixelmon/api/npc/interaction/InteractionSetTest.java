/*
 * Builds a private event registry with two events and a set of three interactions, then handles
 * one event and checks which results ran. Only the first interaction both listens to the handled
 * event and has conditions that all hold: the second is blocked by an always-false condition and
 * the third listens to the other event, so only the "greeted" key ends up in the context.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysFalseInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.TriggeredInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.context.SetStringContextInteractionResult;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class InteractionSetTest {
    private static final ResourceLocation GREETED = ResourceLocationHelper.pixelmon("greeted");
    private static final ResourceLocation REFUSED = ResourceLocationHelper.pixelmon("refused");

    @Test
    void onlyInteractionsAnsweringTheEventWhoseConditionsHoldRunTheirResults() {
        // A fresh registry under the interaction-event registry key, so the test builds its events
        // without the game's registries.
        MappedRegistry<InteractionEvent> events = new MappedRegistry<>(PixelmonRegistry.INTERACTION_EVENT_REGISTRY);
        ResourceKey<InteractionEvent> talk = ResourceKey.create(PixelmonRegistry.INTERACTION_EVENT_REGISTRY, ResourceLocationHelper.pixelmon("talk"));
        ResourceKey<InteractionEvent> other = ResourceKey.create(PixelmonRegistry.INTERACTION_EVENT_REGISTRY, ResourceLocationHelper.pixelmon("other"));
        // register returns the holder that handleInteraction is later given; the interactions
        // refer to events by key only.
        Holder<InteractionEvent> talkHolder = events.register(talk, event());
        // Registered so the third interaction's key resolves to an event; its holder is not
        // needed.
        events.register(other, event());

        InteractionSet set = InteractionSet.of(List.of(
                new InteractionSet.Interaction(List.of(talk), List.of(), List.of(SetStringContextInteractionResult.create(GREETED, "yes"))),
                new InteractionSet.Interaction(List.of(talk), List.of(AlwaysFalseInteractionCondition.of()), List.of(SetStringContextInteractionResult.create(REFUSED, "yes"))),
                new InteractionSet.Interaction(List.of(other), List.of(), List.of(SetStringContextInteractionResult.create(REFUSED, "yes")))));

        StoredContext context = StoredContext.of();
        // The test expects true here, since at least one interaction ran its results.
        assertTrue(set.handleInteraction(talkHolder, context));
        assertTrue(context.hasContext(GREETED));
        assertFalse(context.hasContext(REFUSED));
    }

    /**
     * Both events share logic decoded from an empty JSON object, so every setting of the triggered
     * logic takes its default; the trailing braces make an anonymous subclass of InteractionEvent.
     */
    private static InteractionEvent event() {
        return new InteractionEvent(TriggeredInteractionEventLogic.newType().codec().codec().parse(JsonOps.INSTANCE, new JsonObject()).getOrThrow()) {
        };
    }
}

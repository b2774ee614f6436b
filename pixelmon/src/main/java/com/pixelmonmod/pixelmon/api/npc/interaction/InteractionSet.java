package com.pixelmonmod.pixelmon.api.npc.interaction;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

/**
 * What an NPC does when interaction events reach it: a list of interactions, each naming the
 * events it answers, the conditions that must all hold, and the results then run in order.
 */
public class InteractionSet {
    public static final Codec<InteractionSet> CODEC = Interaction.CODEC.listOf().xmap(InteractionSet::new, set -> set.interactions);

    private final List<Interaction> interactions;

    protected InteractionSet(List<Interaction> interactions) {
        this.interactions = new ArrayList<>(interactions);
    }

    public static InteractionSet empty() {
        return new InteractionSet(List.of());
    }

    public static InteractionSet of(List<Interaction> interactions) {
        return new InteractionSet(interactions);
    }

    /**
     * A set of its own with the same interactions, so adding to one does not change the other.
     */
    public static InteractionSet copy(InteractionSet set) {
        return new InteractionSet(set.interactions);
    }

    public List<Interaction> getInteractions() {
        return this.interactions;
    }

    public void add(Interaction interaction) {
        this.interactions.add(interaction);
    }

    /**
     * Runs every interaction that answers the event and whose conditions hold; true when any ran.
     */
    public boolean handleInteraction(Holder<InteractionEvent> event, StoredContext context) {
        boolean handled = false;
        for (Interaction interaction : this.interactions) {
            if (interaction.answers(event) && interaction.fits(context)) {
                interaction.run(context);
                handled = true;
            }
        }
        return handled;
    }

    /**
     * One interaction: answers any of the events; runs its results (each one that can execute)
     * when all its conditions hold.
     */
    public record Interaction(List<ResourceKey<InteractionEvent>> events, List<InteractionCondition> conditions, List<InteractionResult> results) {
        public static final Codec<Interaction> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                InteractionEvent.RESOURCE_KEY_LIST_CODEC.fieldOf("events").forGetter(Interaction::events),
                InteractionCondition.CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(Interaction::conditions),
                InteractionResult.CODEC.listOf().optionalFieldOf("results", List.of()).forGetter(Interaction::results)
        ).apply(instance, Interaction::new));

        public boolean answers(Holder<InteractionEvent> event) {
            for (ResourceKey<InteractionEvent> key : this.events) {
                if (event.is(key)) {
                    return true;
                }
            }
            return false;
        }

        public boolean fits(StoredContext context) {
            for (InteractionCondition condition : this.conditions) {
                if (!condition.fits(context)) {
                    return false;
                }
            }
            return true;
        }

        public void run(StoredContext context) {
            for (InteractionResult result : this.results) {
                if (result.canExecute(context)) {
                    result.handle(context);
                }
            }
        }
    }
}

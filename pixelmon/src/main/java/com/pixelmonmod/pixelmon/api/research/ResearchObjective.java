/*
 * A data-pack definition only: an objective holds no progress of its own. CODEC reads it from a
 * stage's objectives list. events names which interaction events can count, condition filters
 * their context, required_amount sets the target, and result lists the rewards.
 */
package com.pixelmonmod.pixelmon.api.research;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;

/**
 * One objective of a research stage: each of the listed interaction events whose context fits the
 * condition counts once, until the required amount is reached. The results are its reward.
 */
public record ResearchObjective(Component name, List<ResourceKey<InteractionEvent>> events, InteractionCondition condition,
                                int requiredAmount, List<InteractionResult> result) {

    /**
     * name, events and condition are required. intRange rejects a required_amount below 1, so no
     * objective can be complete with zero counts, and the field defaults to 1. result defaults to
     * an empty list, which gives an objective with no reward.
     */
    public static final Codec<ResearchObjective> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("name").forGetter(ResearchObjective::name),
            InteractionEvent.RESOURCE_KEY_LIST_CODEC.fieldOf("events").forGetter(ResearchObjective::events),
            InteractionCondition.CODEC.fieldOf("condition").forGetter(ResearchObjective::condition),
            Codec.intRange(1, Integer.MAX_VALUE).optionalFieldOf("required_amount", 1).forGetter(ResearchObjective::requiredAmount),
            InteractionResult.CODEC.listOf().optionalFieldOf("result", List.of()).forGetter(ResearchObjective::result)
    ).apply(instance, ResearchObjective::new));
}

package com.pixelmonmod.pixelmon.api.research;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;

import java.util.List;

/**
 * One stage of a research: its objectives (kept in order, saved progress is matched by index) and
 * the results handed out when the stage's reward is claimed.
 */
public record ResearchStage(List<ResearchObjective> objectives, List<InteractionResult> result) {

    public static final Codec<ResearchStage> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResearchObjective.CODEC.listOf().fieldOf("objectives").forGetter(ResearchStage::objectives),
            InteractionResult.CODEC.listOf().optionalFieldOf("result", List.of()).forGetter(ResearchStage::result)
    ).apply(instance, ResearchStage::new));
}

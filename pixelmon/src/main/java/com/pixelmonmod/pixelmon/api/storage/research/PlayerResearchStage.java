/*
 * Declares a player's tracker for one research stage, which holds its objective trackers.
 * PixelmonPlayerResearch passes interaction events only to its current stage's
 * handleInteractionEvent and saves each stage through serialize, restoring it by list index with
 * deserialize.
 */
package com.pixelmonmod.pixelmon.api.storage.research;

import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.ResearchStage;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;

/**
 * A player's progress on one stage of a research.
 */
public interface PlayerResearchStage {

    ResearchStage stage();

    boolean isComplete();

    boolean hasClaimedReward();

    List<PlayerResearchObjective> currentObjectives();

    boolean handleInteractionEvent(Holder<InteractionEvent> event, StoredContext context);

    void claimReward();

    void complete();

    CompoundTag serialize();

    void deserialize(CompoundTag tag);
}

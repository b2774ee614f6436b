/*
 * Declares a player's tracker for one research objective: the objective it follows, progress
 * counted toward a target, completion and reward-claim state, handling of interaction events, and
 * saving to and reading from NBT.
 */
package com.pixelmonmod.pixelmon.api.storage.research;

import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.ResearchObjective;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;

/**
 * A player's progress on one objective of a research stage.
 */
public interface PlayerResearchObjective {

    ResearchObjective objective();

    boolean isComplete();

    boolean hasClaimedReward();

    int getProgress();

    int getTarget();

    boolean handleInteractionEvent(Holder<InteractionEvent> event, StoredContext context);

    void claimReward();

    void complete();

    CompoundTag serialize();

    void deserialize(CompoundTag tag);
}

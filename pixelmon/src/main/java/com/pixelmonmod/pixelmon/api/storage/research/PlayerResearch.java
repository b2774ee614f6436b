package com.pixelmonmod.pixelmon.api.storage.research;

import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.Research;

import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;

/**
 * One running instance of a research for a player: which research it is, the stage it is on and
 * the progress of that stage's objectives.
 */
public interface PlayerResearch {

    /**
     * {@return the id of this instance; one research type can run several times at once}
     */
    UUID uuid();

    Research type();

    PlayerResearchStage currentStage();

    /**
     * Passes an interaction event to the current stage; true when it made progress.
     */
    boolean handleInteractionEvent(Holder<InteractionEvent> event, StoredContext context);

    /**
     * Moves on to the next stage, or completes the research after the last one.
     */
    void completeStage();

    void complete();

    /**
     * Sends this research's state to its owner.
     */
    default void update() {
        this.update(false);
    }

    /**
     * Sends this research's state to its owner; removed tells the owner to drop it.
     */
    void update(boolean removed);

    CompoundTag serialize();

    void deserialize(CompoundTag tag);
}

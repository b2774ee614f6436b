package com.pixelmonmod.pixelmon.api.storage.research;

import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.Research;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public interface ResearchStorage {

    /**
     * {@return the {@link UUID} that this research storage instance is for}
     */
    UUID getUniqueId();

    /**
     * {@return the {@link ServerPlayer} this storage is for}
     */
    @Nullable
    ServerPlayer getOwner();

    /**
     * Passes one interaction event to every active research held by this storage.
     */
    void handleInteractionEvent(Holder<InteractionEvent> interactionEvent, StoredContext value);

    /**
     * Returns a {@link Collection} of the active {@link PlayerResearch} owned by this player.
     *
     * @return The active research
     */
    Collection<PlayerResearch> activeResearch();

    /**
     * Returns a {@link Collection} of IDs for the completed {@link Research} that this player has accomplished.
     *
     * @return The IDs of the completed research
     */
    Collection<ResourceLocation> completedResearch();

    /**
     * Returns a list of the active research for this player of the given type.
     *
     * @param research The researched to find for
     * @return The list of research
     */
    List<PlayerResearch> findResearch(Research research);

    /**
     * Looks up a single active research by its own instance UUID, not by research type.
     */
    PlayerResearch findResearch(UUID uuid);

    /**
     * Returns false when the research is not started, so nothing is added in that case.
     */
    boolean startResearch(Research research);

    /**
     * Records the research type as completed and drops this instance from the active set.
     */
    void markComplete(PlayerResearch research);

    /**
     * Can be vetoed; returns false when the discard is cancelled and the research stays active.
     */
    boolean discardResearch(PlayerResearch research);

    void removeResearch(PlayerResearch research);

    void clear();

    void updateAll();

    /**
     * Gets this storage in a CompoundTag format to save to disk.
     *
     * @return The storage instance in memory
     */
    CompoundTag serialize();

    /**
     * Writes the given data to this instance in memory.
     *
     * @param nbt The data to deserialize
     */
    void deserialize(CompoundTag nbt);
}

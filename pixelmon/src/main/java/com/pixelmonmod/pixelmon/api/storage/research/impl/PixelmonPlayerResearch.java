/*
 * Tracks one player's run through a research: a list of stage trackers built from the research's
 * stages in order, an index into that list and a completion flag. Interaction events go only to
 * the current stage. completeStage moves the index forward and resends the state, or after the
 * last stage calls complete, which records the run in the player's research storage, posts a
 * completion event and tells the client to drop it. Saving writes the id, the research's registry
 * id, the index, the flag and every stage entry to NBT; loading rebuilds the trackers from the
 * registered research before applying the saved stage data.
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.research.ResearchStage;
import com.pixelmonmod.pixelmon.api.research.event.ResearchCompleteEvent;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClientResearchPacket;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

/**
 * One running research of a player. It keeps one stage tracker per stage of the research, in the
 * research's order, and works on one stage at a time; saved stage entries are matched by index.
 */
public class PixelmonPlayerResearch implements ServerPlayerResearch {

    /**
     * NBT keys shared by serialize and deserialize; renaming one stops deserialize from finding
     * data written under the old key.
     */
    public static final String UUID_TAG = "uuid";
    public static final String RESEARCH_TAG = "research";
    public static final String CURRENT_STAGE_TAG = "current_stage";
    public static final String COMPLETE_TAG = "complete";
    public static final String STAGES_TAG = "stages";

    /**
     * Owner's UUID rather than the player object; owner() resolves it to the online player on each
     * call.
     */
    private final UUID player;
    private UUID uuid;
    private Research type;
    private final List<PlayerResearchStage> stages = new ArrayList<>();
    /**
     * Index into stages; deserialize clamps it to the range 0 to size minus 1.
     */
    private int currentStage = 0;
    private boolean complete = false;

    /**
     * A new run of the research for the player, starting at its first stage.
     */
    public PixelmonPlayerResearch(ServerPlayer owner, Research research) {
        this(owner.getUUID());
        // A fresh random id keeps several runs of the same research apart.
        this.uuid = UUID.randomUUID();
        this.setType(research);
    }

    /**
     * An empty research of the player, filled in by {@link #deserialize(CompoundTag)}.
     */
    public PixelmonPlayerResearch(UUID player) {
        this.player = player;
    }

    private void setType(Research research) {
        this.type = research;
        // Clearing first makes a later deserialize replace the trackers instead of appending to
        // those the first constructor built.
        this.stages.clear();
        for (ResearchStage stage : research.stages()) {
            this.stages.add(new PixelmonPlayerResearchStage(this.player, this, stage));
        }
    }

    @Override
    public UUID uuid() {
        return this.uuid;
    }

    @Override
    public Research type() {
        return this.type;
    }

    @Override
    @Nullable
    public ServerPlayer owner() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Null when no server is running or the player is offline.
        return server == null ? null : server.getPlayerList().getPlayer(this.player);
    }

    @Override
    public PlayerResearchStage currentStage() {
        // Throws IndexOutOfBoundsException when the research has no stages, since index 0 is then
        // out of range; handleInteractionEvent checks for an empty list before calling here.
        return this.stages.get(this.currentStage);
    }

    @Override
    public boolean handleInteractionEvent(Holder<InteractionEvent> event, StoredContext context) {
        if (this.complete || this.stages.isEmpty()) {
            return false;
        }
        return this.currentStage().handleInteractionEvent(event, context);
    }

    @Override
    public void completeStage() {
        if (this.complete) {
            return;
        }
        // With three stages, index 0 moves to 1 and 1 moves to 2. At index 2, 2 + 1 is not below
        // 3, so the research completes instead.
        if (this.currentStage + 1 < this.stages.size()) {
            this.currentStage++;
            this.update();
        } else {
            this.complete();
        }
    }

    /**
     * Records the research as completed in the owner's storage (which drops it from the active
     * research) and tells the owner to drop it. Repeat calls do nothing.
     */
    @Override
    public void complete() {
        if (this.complete) {
            return;
        }
        // Set before the storage and event calls, so any call back into complete or completeStage
        // during them returns early.
        this.complete = true;
        // Blocking lookup, so this waits when the owner's research storage is not loaded yet.
        ResearchStorage storage = ResearchStorageProxy.getStorageNow(this.player);
        if (storage != null) {
            storage.markComplete(this);
        }
        // The owner passed to the event can be null when the player is offline.
        Pixelmon.EVENT_BUS.post(new ResearchCompleteEvent(this.owner(), this));
        this.update(true);
    }

    @Override
    public void update(boolean removed) {
        NetworkHelper.sendPacket(this.owner(), new ClientResearchPacket(this, removed));
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        tag.putUUID(UUID_TAG, this.uuid);
        // Stores the registry id rather than the research itself; deserialize looks the research
        // up again by this id.
        tag.putString(RESEARCH_TAG, this.type.id().toString());
        tag.putInt(CURRENT_STAGE_TAG, this.currentStage);
        tag.putBoolean(COMPLETE_TAG, this.complete);
        ListTag stageList = new ListTag();
        for (PlayerResearchStage stage : this.stages) {
            stageList.add(stage.serialize());
        }
        tag.put(STAGES_TAG, stageList);
        return tag;
    }

    /**
     * Reads the research back by its registry id; saved stage entries past the research's current
     * stage count are dropped.
     */
    @Override
    public void deserialize(CompoundTag tag) {
        this.uuid = tag.getUUID(UUID_TAG);
        ResourceLocation id = ResourceLocation.parse(tag.getString(RESEARCH_TAG));
        Research research = RegistryHelper.get(PixelmonRegistry.RESEARCH_REGISTRY, id);
        if (research == null) {
            // A saved research whose id is no longer registered makes loading fail with this
            // exception instead of being skipped.
            throw new IllegalStateException("Unknown research " + id);
        }
        this.setType(research);
        this.complete = tag.getBoolean(COMPLETE_TAG);
        ListTag stageList = tag.getList(STAGES_TAG, Tag.TAG_COMPOUND);
        // Stops at the shorter list. With four saved entries and a research that now has three
        // stages, the fourth entry is ignored; with two saved entries, the third tracker keeps its
        // fresh state.
        for (int i = 0; i < stageList.size() && i < this.stages.size(); i++) {
            this.stages.get(i).deserialize(stageList.getCompound(i));
        }
        // Clamped after the trackers exist: a saved 5 with three stages becomes 2, and a negative
        // value becomes 0. With no stages, min gives -1 and max lifts it to 0.
        this.currentStage = Math.max(0, Math.min(tag.getInt(CURRENT_STAGE_TAG), this.stages.size() - 1));
    }
}

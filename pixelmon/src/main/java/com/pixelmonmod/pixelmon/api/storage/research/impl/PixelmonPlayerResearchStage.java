/*
 * Holds one player's progress through a research stage, owning an objective tracker for each
 * objective the stage defines. Interaction events are passed to every objective; when all are
 * complete the stage marks itself complete, posts a completion event, notifies the parent and
 * sends the player a toast. Claiming the reward runs the stage's results once and tells the parent
 * to complete the stage. Stage and objective state are saved to NBT, with objectives stored by
 * position in the stage's objective list.
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.research.ResearchObjective;
import com.pixelmonmod.pixelmon.api.research.ResearchStage;
import com.pixelmonmod.pixelmon.api.research.event.ClaimResearchStageEvent;
import com.pixelmonmod.pixelmon.api.research.event.ResearchStageCompleteEvent;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.toast.ToastData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.toast.SendToastPacket;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class PixelmonPlayerResearchStage implements PlayerResearchStage {

    public static final String COMPLETE_TAG = "complete";
    public static final String CLAIMED_REWARD_TAG = "claimed_reward";
    public static final String OBJECTIVES_TAG = "objectives";

    private final UUID player;
    private final ServerPlayerResearch parent;
    private final ResearchStage stage;

    private boolean complete = false;
    private boolean claimedReward = false;

    /**
     * Built in the same order as stage.objectives(); serialize and deserialize rely on this order
     * to match saved entries to objectives.
     */
    private final List<PlayerResearchObjective> currentObjectives;

    public PixelmonPlayerResearchStage(UUID player, ServerPlayerResearch parent, ResearchStage stage) {
        this.player = player;
        this.parent = parent;
        this.stage = stage;
        this.currentObjectives = new ArrayList<>();

        for (ResearchObjective objective : this.stage.objectives()) {
            this.currentObjectives.add(new PixelmonPlayerResearchObjective(player, this.parent, this, objective));
        }
    }

    @Override
    public ResearchStage stage() {
        return this.stage;
    }

    @Override
    public boolean isComplete() {
        return this.complete;
    }

    @Override
    public boolean hasClaimedReward() {
        return this.claimedReward;
    }

    @Override
    public List<PlayerResearchObjective> currentObjectives() {
        // Returns an unmodifiable copy, so callers cannot add or remove trackers.
        return List.copyOf(this.currentObjectives);
    }

    @Override
    public boolean handleInteractionEvent(Holder<InteractionEvent> event, StoredContext context) {
        if (this.complete) {
            return false;
        }
        // Every objective sees the event even after one progresses, so a single event can advance
        // several objectives.
        boolean progressed = false;
        boolean objectiveCompleted = false;
        for (PlayerResearchObjective currentObjective : this.currentObjectives) {
            // Reading the state before handling lets the loop tell a newly completed objective
            // from one that was already complete.
            boolean wasComplete = currentObjective.isComplete();
            if (currentObjective.handleInteractionEvent(event, context)) {
                progressed = true;
                if (!wasComplete && currentObjective.isComplete()) {
                    objectiveCompleted = true;
                }
            }
        }
        // Checked after every event, not only on progress, so a stage with no objectives completes
        // on its first event; returning false here gives callers no objective-completed signal
        // when the stage itself finishes.
        if (this.areAllComplete()) {
            this.complete();
            return false;
        }
        if (progressed) {
            this.parent.update();
        }
        // True only when at least one objective went from incomplete to complete during this
        // event.
        return objectiveCompleted;
    }

    private boolean areAllComplete() {
        for (PlayerResearchObjective currentObjective : this.currentObjectives) {
            if (currentObjective.isComplete()) continue;
            return false;
        }
        return true;
    }

    @Override
    public void claimReward() {
        if (this.claimedReward) {
            return;
        }
        ServerPlayer player = this.parent.owner();
        ClaimResearchStageEvent.Pre pre = new ClaimResearchStageEvent.Pre(player, this.parent, this);
        // A cancelled Pre event leaves the reward unclaimed.
        if (Pixelmon.EVENT_BUS.post(pre).isCanceled()) {
            return;
        }
        this.claimedReward = true;
        StoredContext context = StoredContext.of().withPlayer(player);
        for (InteractionResult interactionResult : this.stage.result()) {
            interactionResult.handle(context);
        }
        // The parent is told the stage is done only after the results have run, and before the
        // Post event.
        this.parent.completeStage();
        Pixelmon.EVENT_BUS.post(new ClaimResearchStageEvent.Post(player, this.parent, this));
    }

    @Override
    public void complete() {
        // handleInteractionEvent returns early once this flag is set, so along that path
        // completion happens once per stage.
        this.complete = true;
        Pixelmon.EVENT_BUS.post(new ResearchStageCompleteEvent(this.parent.owner(), this.parent, this));
        this.parent.update();
        // The toast names the parent research's type and shows the quest editor item as its icon.
        NetworkHelper.sendPacket(this.parent.owner(), new SendToastPacket(new ToastData(Component.translatableWithFallback("research.toast.complete", "You have completed a Research! %s", this.parent.type().name()), Color.WHITE, new ItemStack((ItemLike) ItemRegistration.QUEST_EDITOR.value(), 1))));
    }

    @Override
    public CompoundTag serialize() {
        var tag = new CompoundTag();
        var objectiveList = new ListTag();

        for (PlayerResearchObjective objective : this.currentObjectives) {
            objectiveList.add(objective.serialize());
        }

        tag.putBoolean(COMPLETE_TAG, this.complete);
        tag.putBoolean(CLAIMED_REWARD_TAG, this.claimedReward);
        tag.put(OBJECTIVES_TAG, objectiveList);

        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        this.complete = tag.getBoolean(COMPLETE_TAG);
        this.claimedReward = tag.getBoolean(CLAIMED_REWARD_TAG);
        // Trackers are rebuilt from the stage definition rather than from the saved list, so their
        // count always follows the current stage.
        this.currentObjectives.clear();
        var objectiveList = tag.getList(OBJECTIVES_TAG, Tag.TAG_COMPOUND);
        for (int i = 0; i < this.stage.objectives().size(); i++) {
            var objective = new PixelmonPlayerResearchObjective(this.player, this.parent, this, this.stage.objectives().get(i));
            // Objectives past the end of the saved list keep fresh default state; saved entries
            // beyond the stage's objectives are ignored.
            if (i < objectiveList.size()) {
                CompoundTag objectiveTag = objectiveList.getCompound(i);
                objective.deserialize(objectiveTag);
            }
            this.currentObjectives.add(objective);
        }
    }
}

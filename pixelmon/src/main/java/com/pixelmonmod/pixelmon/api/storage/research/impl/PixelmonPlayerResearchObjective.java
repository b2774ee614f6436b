/*
 * Tracks one player's progress on a single research objective: matching interaction events raise a
 * counter until the objective's required amount, after which it is marked complete and its rewards
 * can be claimed once. Progress and claims are each gated by a cancellable Pre event and followed
 * by a Post event on the mod event bus. Changes are reported to the owning research through update
 * or complete so it can persist or advance. The counter and both flags round-trip through NBT.
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.research.ResearchObjective;
import com.pixelmonmod.pixelmon.api.research.event.ClaimResearchObjectiveEvent;
import com.pixelmonmod.pixelmon.api.research.event.ProgressResearchObjectiveEvent;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;

import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public class PixelmonPlayerResearchObjective implements PlayerResearchObjective {

    private final UUID player;
    private final ServerPlayerResearch parent;
    private final PlayerResearchStage stage;
    private final ResearchObjective objective;

    /**
     * Count of matching events so far; forced to the required amount on completion, so a completed
     * objective reports full progress.
     */
    private int times = 0;
    private boolean complete = false;
    private boolean claimedReward = false;

    public PixelmonPlayerResearchObjective(UUID player, ServerPlayerResearch parent, PlayerResearchStage stage, ResearchObjective objective) {
        this.player = player;
        this.parent = parent;
        this.stage = stage;
        this.objective = objective;
    }

    @Override
    public ResearchObjective objective() {
        return this.objective;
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
    public int getProgress() {
        return this.times;
    }

    @Override
    public int getTarget() {
        return this.objective.requiredAmount();
    }

    @Override
    public boolean handleInteractionEvent(Holder<InteractionEvent> event, StoredContext context) {
        // Once complete, events are ignored and false is returned; an event counts only if its key
        // is among the objective's events and the context fits its condition.
        if (!this.complete && this.objective.events().contains(event.getKey())) {
            if (!this.objective.condition().fits(context)) {
                return false;
            }
            ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
            ProgressResearchObjectiveEvent.Pre pre = new ProgressResearchObjectiveEvent.Pre(player, this.parent, this.stage, this, event, context);
            // A cancelled Pre event leaves the counter unchanged and reports no progress.
            if (Pixelmon.EVENT_BUS.post(pre).isCanceled()) {
                return false;
            }
            this.times++;
            Pixelmon.EVENT_BUS.post(new ProgressResearchObjectiveEvent.Post(player, this.parent, this.stage, this, event, context));
            // Example: with a required amount of 3, the third counted event makes times 3, skips
            // this return and completes the objective; both paths return true since progress was
            // made.
            if (this.times < this.objective.requiredAmount()) {
                return true;
            }
            this.complete();
            return true;
        }
        return false;
    }

    @Override
    public void claimReward() {
        // Rewards are given at most once; a cancelled Pre event leaves the claim open so it can be
        // attempted again.
        if (this.claimedReward) {
            return;
        }
        ServerPlayer player = this.parent.owner();
        ClaimResearchObjectiveEvent.Pre pre = new ClaimResearchObjectiveEvent.Pre(player, this.parent, this.stage, this);
        if (Pixelmon.EVENT_BUS.post(pre).isCanceled()) {
            return;
        }
        // The flag is set before the results run, so a result that triggers another claim returns
        // early instead of granting rewards twice.
        this.claimedReward = true;
        StoredContext context = StoredContext.of().withPlayer(player);
        for (InteractionResult interactionResult : this.objective.result()) {
            interactionResult.handle(context);
        }
        Pixelmon.EVENT_BUS.post(new ClaimResearchObjectiveEvent.Post(player, this.parent, this.stage, this));
        // For an assignment, claiming this objective completes the whole research; otherwise the
        // parent is only told to refresh.
        if (this.parent.isAssignment()) {
            this.parent.complete();
        } else {
            this.parent.update();
        }
    }

    @Override
    public void complete() {
        if (this.complete) {
            return;
        }
        this.complete = true;
        // complete can be called directly, not only from event handling, so the counter is set to
        // the target here too.
        this.times = this.objective.requiredAmount();
        // Nothing to claim, so the reward counts as claimed
        if (this.objective.result().isEmpty()) {
            this.claimedReward = true;
        }
        this.parent.update();
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();

        tag.putInt("times", this.times);
        tag.putBoolean("complete", this.complete);
        tag.putBoolean("claimed_reward", this.claimedReward);
        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        this.times = tag.getInt("times");
        this.complete = tag.getBoolean("complete");
        this.claimedReward = tag.getBoolean("claimed_reward");
    }
}

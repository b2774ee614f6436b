/*
 * Holds what the timeline needs for one started action: the scheduled action, its resolved
 * channel, the started animation, its acknowledgement state and its resolved duration. Two flags
 * record whether the animation has been finished and whether an acknowledgement was requested.
 * Because the finished flag is separate from removal, an entry can outlive its animation while the
 * timeline waits for the acknowledgement to complete.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.runtime;

import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationInstance;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.ScheduledBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.acknowledge.ClientAcknowledgementState;

import java.util.Optional;
import java.util.UUID;

/// Server-side runtime state for one scheduled action.
///
/// Keeps the action's animation lifecycle separate from its client acknowledgement state.
final class RunningBattleAnimationAction {
    private final ScheduledBattleAnimationAction scheduled;
    private final String channel;
    private final ActiveBattleAnimation animation;
    private final ClientAcknowledgementState acknowledgement;
    /**
     * Duration resolved from the markers at start. A negative value leaves the end to the
     * animation itself.
     */
    private final int explicitDuration;
    /**
     * Set by finishAnimation and never cleared, so the entry can wait for its acknowledgement
     * after cleanup.
     */
    private boolean animationFinished;
    /**
     * Only moves from false to true, through markAcknowledgementRequested.
     */
    private boolean acknowledgementRequested;

    RunningBattleAnimationAction(ScheduledBattleAnimationAction scheduled, String channel, ActiveBattleAnimation animation, ClientAcknowledgementState acknowledgement, int explicitDuration) {
        this.scheduled = scheduled;
        this.channel = channel;
        this.animation = animation;
        this.acknowledgement = acknowledgement;
        this.explicitDuration = explicitDuration;
    }

    ScheduledBattleAnimationAction scheduled() {
        return this.scheduled;
    }

    String channel() {
        return this.channel;
    }

    ActiveBattleAnimation animation() {
        return this.animation;
    }

    ClientAcknowledgementState acknowledgement() {
        return this.acknowledgement;
    }

    boolean animationFinished() {
        return this.animationFinished;
    }

    /**
     * With a duration of 10 this turns true once the animation's own ticks reach 10, and with 0 it
     * is true before the first tick. For a DelayedActiveBattleAnimation those ticks include the
     * delay.
     */
    boolean hasReachedExplicitEnd() {
        // A non-negative duration caps the action before its underlying instance reports completion.
        return this.explicitDuration >= 0 && this.animation.ticks() >= this.explicitDuration;
    }

    Optional<UUID> animationId() {
        // Empty for any animation that is not a client instance.
        if (this.animation instanceof ClientBattleAnimationInstance clientBattleAnimationInstance) {
            return Optional.of(clientBattleAnimationInstance.animationId());
        }
        return Optional.empty();
    }

    boolean acknowledgementRequested() {
        return this.acknowledgementRequested;
    }

    void markAcknowledgementRequested() {
        this.acknowledgementRequested = true;
    }

    void finishAnimation() {
        // Guarded so cleanUp runs only once, though the timeline calls this from explicit end,
        // natural finish, channel cleanup and its own cleanUp.
        if (!this.animationFinished) {
            this.animation.cleanUp();
            this.animationFinished = true;
        }
    }
}

/*
 * Singleton state used when no acknowledgement is required. It reports complete and never timed
 * out from the start, ignores ticks and acknowledgements, and waits for nobody.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.schedule.acknowledge;

import com.pixelmonmod.pixelmon.api.battles.animation.schedule.BattleAnimationClientAcknowledgement;

import java.util.Set;
import java.util.UUID;

public final class NoClientAcknowledgement implements ClientAcknowledgementState {
    public static final NoClientAcknowledgement INSTANCE = new NoClientAcknowledgement();

    private NoClientAcknowledgement() {}

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public UUID id() {
        // Callers must check isPending before asking for an id, because this state has none to
        // send.
        throw new IllegalStateException("No client acknowledgement has no acknowledgement id");
    }

    @Override
    public BattleAnimationClientAcknowledgement config() {
        return BattleAnimationClientAcknowledgement.NONE;
    }

    @Override
    public Set<UUID> waitingFor() {
        return Set.of();
    }

    @Override
    public void tick() {
    }

    @Override
    public void acknowledge(UUID playerId, UUID acknowledgementId) {
    }

    /**
     * Reporting complete at once lets a caller move on without waiting for any client.
     */
    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public boolean isTimedOut() {
        return false;
    }

    @Override
    public void complete() {
    }
}

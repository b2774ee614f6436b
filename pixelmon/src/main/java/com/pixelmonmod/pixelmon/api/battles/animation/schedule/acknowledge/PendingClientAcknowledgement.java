/*
 * Tracks one round of client acknowledgements under a random id. The set of players still awaited
 * shrinks as matching acknowledgements arrive, and a tick counter is compared with the configured
 * timeout.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.schedule.acknowledge;

import com.pixelmonmod.pixelmon.api.battles.animation.schedule.BattleAnimationClientAcknowledgement;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PendingClientAcknowledgement implements ClientAcknowledgementState {
    private final UUID id = UUID.randomUUID();
    private final BattleAnimationClientAcknowledgement config;
    private final Set<UUID> waitingFor;
    private int ticksWaiting;

    public PendingClientAcknowledgement(
            BattleAnimationClientAcknowledgement config,
            Set<UUID> waitingFor
    ) {
        this.config = config;
        // Copying into a HashSet keeps removals from touching the caller's set, and it also allows
        // removal when the given set is immutable.
        this.waitingFor = new HashSet<>(waitingFor);
    }

    @Override
    public boolean isPending() {
        return true;
    }

    @Override
    public UUID id() {
        return id;
    }

    @Override
    public BattleAnimationClientAcknowledgement config() {
        return config;
    }

    @Override
    public Set<UUID> waitingFor() {
        return waitingFor;
    }

    @Override
    public void tick() {
        ticksWaiting++;
    }

    @Override
    public void acknowledge(UUID playerId, UUID acknowledgementId) {
        // An acknowledgement carrying a different id leaves the waiting set unchanged.
        if (id.equals(acknowledgementId)) {
            waitingFor.remove(playerId);
        }
    }

    @Override
    public boolean isComplete() {
        // An empty starting set makes this state complete before any acknowledgement arrives.
        return waitingFor.isEmpty();
    }

    @Override
    public boolean isTimedOut() {
        // With timeoutTicks 3, the third tick call makes this true.
        return ticksWaiting >= config.timeoutTicks();
    }

    @Override
    public void complete() {
        waitingFor.clear();
    }
}

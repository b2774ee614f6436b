/*
 * Contract for tracking which players still have to confirm an animation: a caller ticks it, feeds
 * in acknowledgements, and checks for completion or timeout.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.schedule.acknowledge;

import com.pixelmonmod.pixelmon.api.battles.animation.schedule.BattleAnimationClientAcknowledgement;

import java.util.Set;
import java.util.UUID;

public interface ClientAcknowledgementState {
    boolean isPending();

    UUID id();

    BattleAnimationClientAcknowledgement config();

    Set<UUID> waitingFor();

    void tick();

    void acknowledge(UUID playerId, UUID acknowledgementId);

    boolean isComplete();

    boolean isTimedOut();

    void complete();
}

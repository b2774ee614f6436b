/*
 * Holds the settings for waiting on clients to confirm an animation: how many ticks to wait, which
 * timeout policy applies, and an optional fallback action. createState turns these settings into a
 * per-run state. It picks a no-op state when the timeout is zero, so callers can tick and query
 * either kind the same way.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.schedule;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.acknowledge.ClientAcknowledgementState;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.acknowledge.NoClientAcknowledgement;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.acknowledge.PendingClientAcknowledgement;

import java.util.Optional;
import java.util.Set;
import java.util.UUID;

public record BattleAnimationClientAcknowledgement(int timeoutTicks,
                                                   BattleAnimationAcknowledgeTimeoutPolicy timeoutPolicy,
                                                   Optional<ScheduledBattleAnimationAction> timeoutFallback) {
    /**
     * Its zero timeout makes this configuration report isNone.
     */
    public static final BattleAnimationClientAcknowledgement NONE =
            new BattleAnimationClientAcknowledgement(
                    0,
                    BattleAnimationAcknowledgeTimeoutPolicy.CONTINUE,
                    Optional.empty()
            );

    public static final Codec<BattleAnimationClientAcknowledgement> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("timeout_ticks").forGetter(
                            BattleAnimationClientAcknowledgement::timeoutTicks
                    ),
                    BattleAnimationAcknowledgeTimeoutPolicy.CODEC.fieldOf("timeout_policy").forGetter(
                            BattleAnimationClientAcknowledgement::timeoutPolicy
                    ),
                    Codec.lazyInitialized(() -> ScheduledBattleAnimationAction.CODEC)
                            .optionalFieldOf("timeout_fallback")
                            .forGetter(BattleAnimationClientAcknowledgement::timeoutFallback)
            ).apply(instance, BattleAnimationClientAcknowledgement::new)
    );

    public BattleAnimationClientAcknowledgement {
        // Negative timeouts clamp to zero, so -5 read from data becomes 0 and the config counts as
        // none.
        timeoutTicks = Math.max(0, timeoutTicks);
    }

    public boolean isNone() {
        return timeoutTicks <= 0;
    }

    /**
     * The waiting set is ignored when the no-op state is returned.
     */
    public ClientAcknowledgementState createState(Set<UUID> waitingFor) {
        if (isNone()) {
            return NoClientAcknowledgement.INSTANCE;
        }

        return new PendingClientAcknowledgement(this, waitingFor);
    }
}

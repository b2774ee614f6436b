package com.pixelmonmod.pixelmon.api.battles.animation.schedule.time;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import java.util.Map;

/**
 * Allows data-driven battle animations to specify when events fire relative to the animation's own
 * lifetime.
 */
public interface BattleAnimationTime {

    /** A non-delay time that fires immediately on the animation's first tick. */
    BattleAnimationTime ZERO = tick(0);

    /** A sentinel indicating this event should never fire. */
    BattleAnimationTime NONE = NoBattleAnimationTime.INSTANCE;

    /** Codec supporting both integer (tick) and string (marker) shorthands. */
    Codec<BattleAnimationTime> CODEC = Codec.either(TickBattleAnimationTime.CODEC, MarkerBattleAnimationTime.CODEC)
            .xmap(
                    either -> either.map(t -> t, m -> m),
                    time -> {
                        // Ticks encode as a plain integer and markers as a plain string, the same
                        // two shorthands the decoder accepts.
                        if (time instanceof TickBattleAnimationTime ticks) {
                            return Either.left(ticks);
                        } else if (time instanceof MarkerBattleAnimationTime marker) {
                            return Either.right(marker);
                        } else if (time == NONE) {
                            // -1 is our arbitrary magic number representing 'NONE'.
                            return Either.left(new TickBattleAnimationTime(-1));
                        }
                        // Any other implementation cannot be encoded and fails here. Decoding the
                        // -1 written for NONE gives a tick time of -1, not NONE; both resolve to
                        // -1.
                        throw new IllegalArgumentException("Unknown battle animation time type: "
                                + time.getClass().getName());
                    }
            );

    /**
     * Negative values are not rejected, and -1 resolves the same as NONE.
     */
    static BattleAnimationTime tick(int ticks) {
        return new TickBattleAnimationTime(ticks);
    }

    /**
     * The name is only checked later, when it is resolved against a marker map.
     */
    static BattleAnimationTime marker(String name) {
        return new MarkerBattleAnimationTime(name);
    }

    /**
     * @param markers Current markers, mapped to their tick.
     * @return the number of ticks that should be used for scheduling.
     */
    int resolve(Map<String, Integer> markers);
}

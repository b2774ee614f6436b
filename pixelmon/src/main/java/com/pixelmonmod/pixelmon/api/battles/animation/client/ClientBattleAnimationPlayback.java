/*
 * Represents a client-side animation's progress through tick, stop and isFinished. NONE does
 * nothing and reports itself finished at once. cleanup builds a playback that never finishes on
 * its own and runs its task when stopped. isFinished defaults to false, so a playback runs until
 * it is stopped unless it overrides that.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public interface ClientBattleAnimationPlayback {
    ClientBattleAnimationPlayback NONE = new ClientBattleAnimationPlayback() {
        @Override
        public void tick() {
        }

        @Override
        public void stop() {
        }

        @Override
        public boolean isFinished() {
            return true;
        }
    };

    static ClientBattleAnimationPlayback cleanup(Runnable cleanup) {
        return new ClientBattleAnimationPlayback() {
            @Override
            public void tick() {
            }

            @Override
            public void stop() {
                cleanup.run();
            }
        };
    }

    void tick();

    void stop();

    default boolean isFinished() {
        return false;
    }
}

/*
 * An interface for a battle animation that runs under a controller and may reference a user, a
 * target and an attack. It is driven by repeated tick() calls until isFinished() reports true, and
 * then cleanUp() is called. By default it plays to the lane audience and blocks the battle, its
 * channel and acknowledgement hooks do nothing, and it has a no-op stored context.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.runtime;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationAudience;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.context.ContextHolder;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.UUID;

import javax.annotation.Nullable;

public interface ActiveBattleAnimation extends ContextHolder {
    BattleController controller();

    default BattleAnimationAudience audience() {
        return BattleAnimationAudience.LANE;
    }

    @Nullable
    PixelmonWrapper user();

    @Nullable
    PixelmonWrapper target();

    @Nullable
    Attack attack();

    int ticks();

    void tick();

    boolean isFinished();

    void cleanUp();

    ActiveBattleAnimation copy(BattleController newController);

    default boolean blocksBattle() {
        return true;
    }

    default boolean isChannelBusy(String channel) {
        return false;
    }

    default void cleanUpChannel(String channel) {
    }

    default void acknowledgeClient(UUID playerId, UUID acknowledgementId) {
    }

    /**
     * A null user or target counts as alive; a participant that is present must still have an
     * entity, or the whole context counts as dead.
     */
    default boolean isContextAlive() {
        PixelmonWrapper user = this.user();
        PixelmonWrapper target = this.target();
        return (user == null || user.getEntity() != null) && (target == null || target.getEntity() != null);
    }

    @Override
    default StoredContext getContext() {
        return StoredContext.noOp();
    }
}

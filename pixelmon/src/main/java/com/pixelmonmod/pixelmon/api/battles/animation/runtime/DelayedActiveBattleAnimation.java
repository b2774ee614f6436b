/*
 * Wraps another animation and holds back its ticks until a delay has passed on the wrapper's own
 * clock, passing every other call straight through. That clock runs in 20-per-second units
 * whatever the battle tick rate, with a fractional accumulator, and counts from the first tick()
 * with the delay included. The wrapper is finished only when the delay has passed and the delegate
 * is finished too.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.runtime;

import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.UUID;

public class DelayedActiveBattleAnimation implements ActiveBattleAnimation {
    private final int tickDelay;
    private final ActiveBattleAnimation delegate;

    private double tickAccumulator;
    private int ticks;

    public DelayedActiveBattleAnimation(int tickDelay, ActiveBattleAnimation delegate) {
        // Negative delays are clamped to 0, which lets the delegate tick from the very first call.
        this.tickDelay = Math.max(0, tickDelay);
        this.delegate = delegate;
    }

    @Override
    public BattleController controller() {
        return this.delegate.controller();
    }

    @Override
    public PixelmonWrapper user() {
        return this.delegate.user();
    }

    @Override
    public PixelmonWrapper target() {
        return this.delegate.target();
    }

    @Override
    public Attack attack() {
        return this.delegate.attack();
    }

    @Override
    public StoredContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public int ticks() {
        // Returns the wrapper's clock, delay included, not the delegate's own tick count.
        return this.ticks;
    }

    @Override
    public void tick() {
        // At 20 battle ticks per second with a delay of 3, the first three calls only advance the
        // clock (0 to 1 to 2 to 3). The fourth call is the first to tick the delegate.
        if (this.ticks >= this.tickDelay) {
            this.delegate.tick();
        }
        advanceAnimationTicks();
    }

    private void advanceAnimationTicks() {
        int battleTicksPerSecond = Math.max(1, controller().battleTicksPerSecond());
        // The same 20/rate step as the timeline, clamped to 1 against a zero or negative rate.
        this.tickAccumulator += 20.0D / battleTicksPerSecond;

        int wholeTicks = (int) this.tickAccumulator;
        if (wholeTicks <= 0) {
            return;
        }

        this.ticks += wholeTicks;
        this.tickAccumulator -= wholeTicks;
    }

    @Override
    public boolean isFinished() {
        // Strictly greater, so even with a delay of 0 this cannot be true before the first tick()
        // has run.
        return this.ticks > this.tickDelay && this.delegate.isFinished();
    }

    @Override
    public void cleanUp() {
        this.delegate.cleanUp();
    }

    @Override
    public boolean blocksBattle() {
        return this.delegate.blocksBattle();
    }

    @Override
    public void acknowledgeClient(UUID playerId, UUID acknowledgementId) {
        this.delegate.acknowledgeClient(playerId, acknowledgementId);
    }

    @Override
    public boolean isContextAlive() {
        return this.delegate.isContextAlive();
    }

    @Override
    public ActiveBattleAnimation copy(BattleController newController) {
        // The copy wraps a copy of the delegate and restarts its delay from zero.
        return new DelayedActiveBattleAnimation(this.tickDelay, this.delegate.copy(newController));
    }
}

/*
 * Runs one animation action against a context captured at construction. Each battle tick calls the
 * action's tick and then advances an animation tick counter at 20 ticks per second of battle time.
 * Finishing and cleanup are delegated to the action.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.runtime;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

public class BattleAnimationInstance implements ActiveBattleAnimation {
    protected final BattleAnimationAction action;
    protected final BattleController controller;
    @Nullable
    protected final PixelmonWrapper user;
    @Nullable
    protected final PixelmonWrapper target;
    @Nullable
    protected final Attack attack;
    /**
     * Holds the fractional animation ticks not yet added to ticks; it stays in the range [0, 1)
     * after each advance.
     */
    private double tickAccumulator;
    protected int ticks;

    public BattleAnimationInstance(BattleAnimationAction action, BattleAnimationContext context) {
        this.action = action;
        this.controller = context.controller();
        this.user = context.user();
        this.target = context.target();
        this.attack = context.attack();
    }

    public BattleAnimationAction action() {
        return this.action;
    }

    @Override
    public BattleController controller() {
        return this.controller;
    }

    @Override
    public PixelmonWrapper user() {
        return this.user;
    }

    @Override
    public PixelmonWrapper target() {
        return this.target;
    }

    @Override
    public Attack attack() {
        return this.attack;
    }

    @Override
    public int ticks() {
        return this.ticks;
    }

    @Override
    public void tick() {
        // The action ticks before the counter advances, so its first call sees ticks == 0.
        this.action.tick(this);
        this.advanceAnimationTicks();
    }

    /**
     * Each battle tick is worth 20 / battleTicksPerSecond animation ticks. At 40 battle ticks per
     * second, 0.5 accumulates per call and ticks rises by 1 every second call; at 10 per second,
     * ticks rises by 2 per call.
     */
    protected void advanceAnimationTicks() {
        int battleTicksPerSecond = Math.max(1, this.controller.battleTicksPerSecond());
        this.tickAccumulator += 20.0 / (double) battleTicksPerSecond;
        int wholeTicks = (int) this.tickAccumulator;
        if (wholeTicks <= 0) {
            return;
        }
        this.ticks += wholeTicks;
        this.tickAccumulator -= (double) wholeTicks;
    }

    @Override
    public boolean isFinished() {
        return this.action.isFinished(this);
    }

    @Override
    public void cleanUp() {
        this.action.cleanUp(this);
    }

    @Override
    public ActiveBattleAnimation copy(BattleController newController) {
        // The copy reuses the same action, user, target and attack under the new controller,
        // passes null as the context's second argument, and starts with ticks and the accumulator
        // at zero.
        return new BattleAnimationInstance(this.action, new BattleAnimationContext(newController, null, this.user, this.target, this.attack));
    }
}

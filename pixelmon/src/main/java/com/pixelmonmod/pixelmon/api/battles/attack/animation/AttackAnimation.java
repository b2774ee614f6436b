/*
 * Holds the run-time state of one playing attack animation: battle, user, target and attack, plus
 * its own tick counter, optional delay and StoredContext. The shared AttackAnimationLogic keeps no
 * per-run state here. tick, isFinished and cleanUp each hand this object to the logic, so the
 * logic can read the ticks and participants.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation;

import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class AttackAnimation implements ActiveBattleAnimation {

    protected final StoredContext context = StoredContext.of();
    protected final AttackAnimationLogic logic;
    protected final BattleController controller;
    protected final PixelmonWrapper user;
    protected final PixelmonWrapper target;
    protected final Attack attack;

    protected int ticks;
    /**
     * -1 means no delay: ticks starts at 0, so the skip test in tick fails on the first call.
     */
    protected int delayTicks = -1;

    public AttackAnimation(
            AttackAnimationLogic logic,
            BattleController controller,
            PixelmonWrapper user,
            PixelmonWrapper target,
            Attack attack
    ) {
        this.logic = logic;
        this.controller = controller;
        this.user = user;
        this.target = target;
        this.attack = attack;
    }

    public AttackAnimationLogic logic() {
        return this.logic;
    }

    /**
     * Sets the last tick index to skip, not a count: after delay(2), the calls with ticks at 0, 1
     * and 2 only advance the counter, and the logic first runs at tick 3.
     */
    public void delay(int ticks) {
        this.delayTicks = ticks;
    }

    @Override
    public int ticks() {
        return this.ticks;
    }

    @Override
    public BattleController controller() {
        return this.controller;
    }

    @Override
    public PixelmonWrapper user() {
        return user;
    }

    @Override
    public PixelmonWrapper target() {
        return target;
    }

    @Override
    public Attack attack() {
        return attack;
    }

    @Override
    public StoredContext getContext() {
        return context;
    }

    /**
     * The copy keeps the logic, participants and attack, but starts with ticks at 0, no delay and
     * a new context.
     */
    @Override
    public ActiveBattleAnimation copy(BattleController newController) {
        return new AttackAnimation(this.logic, newController, this.user, this.target, this.attack);
    }

    @Override
    public void tick() {
        if (this.ticks <= this.delayTicks) {
            this.ticks++;
            return;
        }

        // The counter is raised after the logic runs, so the logic sees the current tick index,
        // starting from delayTicks + 1.
        this.logic.tick(this);
        this.ticks++;
    }

    @Override
    public void cleanUp() {
        this.logic.cleanUp(this);
    }

    @Override
    public boolean isFinished() {
        return this.logic.isFinished(this);
    }
}

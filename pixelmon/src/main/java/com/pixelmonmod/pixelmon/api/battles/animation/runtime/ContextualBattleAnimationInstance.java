/*
 * Battle animation instance that owns its own StoredContext and carries that context's values over
 * when copied onto a new battle controller.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.runtime;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

public class ContextualBattleAnimationInstance extends BattleAnimationInstance {
    private final StoredContext context;

    public ContextualBattleAnimationInstance(BattleAnimationAction action, BattleAnimationContext context) {
        super(action, context);
        // Each instance gets its own context from StoredContext.of() instead of sharing the one it
        // was built from.
        this.context = StoredContext.of();
    }

    @Override
    public StoredContext getContext() {
        return this.context;
    }

    @Override
    public ActiveBattleAnimation copy(BattleController newController) {
        ContextualBattleAnimationInstance copy = new ContextualBattleAnimationInstance(
                this.action,
                new BattleAnimationContext(newController, null, this.user, this.target, this.attack)
        );
        // The stored values are copied into the copy's context after construction, because the
        // constructor gave the copy a fresh one.
        copy.context.copy(this.context);
        return copy;
    }
}

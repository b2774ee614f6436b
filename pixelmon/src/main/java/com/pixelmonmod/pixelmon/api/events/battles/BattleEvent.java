/*
 * Stores the battle controller passed up by subclass constructors and exposes it through one
 * getter; the field is final, so an event's battle never changes.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import net.neoforged.bus.api.Event;

/**
 * Base for all Pixelmon BattleEvents, keeps track of the battle.
 */
public abstract class BattleEvent extends Event {
    protected final BattleController battleController;

    protected BattleEvent(BattleController battleController) {
        this.battleController = battleController;
    }

    public BattleController getBattleController() {
        return this.battleController;
    }
}

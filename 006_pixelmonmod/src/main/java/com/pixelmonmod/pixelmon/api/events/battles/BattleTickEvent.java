/*
 * Splits the battle tick notification into two concrete subtypes, Pre and Post, which add nothing
 * beyond the battle controller held by the shared base.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

/**
 * Fired when an ongoing battle ticks, before and after.
 */
public class BattleTickEvent extends BattleEvent {
    /**
     * Protected, so callers outside the package must build Pre or Post rather than the bare type.
     */
    protected BattleTickEvent(BattleController battleController) {
        super(battleController);
    }

    public static class Pre extends BattleTickEvent {
        public Pre(BattleController battleController) {
            super(battleController);
        }
    }

    public static class Post extends BattleTickEvent {
        public Post(BattleController battleController) {
            super(battleController);
        }
    }
}

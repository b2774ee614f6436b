package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Spectate events
 */
public abstract class SpectateEvent extends BattleEvent {
    /**
     * The player doing the spectating
     */
    public final ServerPlayerEntity spectator;

    /**
     * The spectator is exposed as a public final field, not through a getter.
     */
    protected SpectateEvent(ServerPlayerEntity spectator, BattleController battleController) {
        super(battleController);
        this.spectator = spectator;
    }

    /**
     * Fired when a player starts spectating a battle
     */
    @Cancelable
    public static class StartSpectate extends SpectateEvent {
        /**
         * The player being spectated
         */
        public final ServerPlayerEntity target;

        public StartSpectate(ServerPlayerEntity spectator, BattleController battleController, ServerPlayerEntity target) {
            super(spectator, battleController);
            this.target = target;
        }
    }

    /**
     * Fired when a player stops spectating a battle
     */
    public static class StopSpectate extends SpectateEvent {
        public StopSpectate(ServerPlayerEntity spectator, BattleController battleController) {
            super(spectator, battleController);
        }
    }
}

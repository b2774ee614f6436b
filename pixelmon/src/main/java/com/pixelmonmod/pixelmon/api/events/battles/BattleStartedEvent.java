/*
 * Carries the battle controller and the two opposing participant arrays at the start of a battle.
 * A cancellable Pre stage and a plain Post stage share the same getters and take their arguments
 * in the same order.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events relating to battles starting
 */
public class BattleStartedEvent extends BattleEvent {
    /**
     * Both arrays are stored and returned as given, with no copy, so a listener that changes an
     * element changes the array the caller passed in.
     */
    protected final BattleParticipant[] teamOne;
    protected final BattleParticipant[] teamTwo;

    protected BattleStartedEvent(BattleController bc, BattleParticipant[] teamOne, BattleParticipant[] teamTwo) {
        super(bc);
        this.teamOne = teamOne;
        this.teamTwo = teamTwo;
    }

    public BattleParticipant[] getTeamOne() {
        return this.teamOne;
    }

    public BattleParticipant[] getTeamTwo() {
        return this.teamTwo;
    }

    /**
     * Fired just before a battle starts
     */
    public static class Pre extends BattleStartedEvent implements ICancellableEvent {
        public Pre(BattleController bc, BattleParticipant[] team1, BattleParticipant[] team2) {
            super(bc, team1, team2);
        }
    }

    /**
     * Fired just after a battle starts
     */
    public static class Post extends BattleStartedEvent {
        public Post(BattleController bc, BattleParticipant[] team1, BattleParticipant[] team2) {
            super(bc, team1, team2);
        }
    }
}

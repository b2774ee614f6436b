/*
 * Reports that a battle participant replaced its active Pokemon with another one. It holds the
 * participant plus the outgoing and incoming battle wrappers. The event only informs listeners,
 * since it has no setters and cannot be cancelled.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * This event is called when a participant switches Pokemon in a battle.
 */
public class SwitchPokemonEvent extends BattleEvent {
    private final BattleParticipant participant;
    private final PixelmonWrapper switchedOut;
    private final PixelmonWrapper switchedIn;

    /**
     * Stores each argument as given, with no null checks, so any of the getters can return null if
     * the caller passed null.
     */
    public SwitchPokemonEvent(BattleController controller, BattleParticipant participant, PixelmonWrapper switchedOut, PixelmonWrapper switchedIn) {
        super(controller);
        this.participant = participant;
        this.switchedOut = switchedOut;
        this.switchedIn = switchedIn;
    }

    public BattleParticipant getParticipant() {
        return participant;
    }

    /**
     * Returns the wrapper that left the field; getSwitchedIn returns the one that replaced it.
     */
    public PixelmonWrapper getSwitchedOut() { return switchedOut; }

    public PixelmonWrapper getSwitchedIn() {
        return switchedIn;
    }
}

package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * This event is fired when a Pixelmon is revived during an active battle.
 *
 */

public class RevivedPokemonEvent extends BattleEvent {

    private final BattleParticipant participant;
    private final PixelmonWrapper revived;


    /**
     * participant is the side that acted and revived is the target. Neither is null-checked, and
     * the event is not cancellable.
     */
    public RevivedPokemonEvent(BattleController controller, BattleParticipant participant, PixelmonWrapper revived) {
        super(controller);
        this.participant = participant;
        this.revived = revived;
    }

    /**
     * Gets the participant who took action to revive the pixelmon.
     *
     * @return the participant
     */
    public BattleParticipant getParticipant() {
        return participant;
    }

    /**
     * Gets the pixelmon that was revived.
     *
     * @return the pixelmon
     */
    public PixelmonWrapper getRevived() {
        return revived;
    }
}

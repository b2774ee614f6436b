/*
 * Lets listeners see which AI a battle participant will get and replace it. The holder is stored
 * as given at construction. setAI then accepts only a non-null replacement, and getAI returns the
 * current value.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.Objects;

import net.minecraft.core.Holder;

import org.checkerframework.checker.nullness.qual.NonNull;

public class SetBattleAIEvent extends BattleEvent {

    protected final BattleParticipant participant;
    /**
     * Not final so that setAI can replace it.
     */
    protected Holder<BattleAI> ai;
    
    public SetBattleAIEvent(BattleController bc, BattleParticipant participant, Holder<BattleAI> ai) {
        super(bc);
        this.participant = participant;
        this.ai = ai;
    }

    public BattleParticipant getParticipant() {
        return this.participant;
    }

    public Holder<BattleAI> getAI() {
        return this.ai;
    }

    /**
     * requireNonNull throws NullPointerException on null and leaves the old value in place; the
     * constructor does no such check.
     */
    public void setAI(@NonNull Holder<BattleAI> ai) {
        this.ai = Objects.requireNonNull(ai);
    }
}

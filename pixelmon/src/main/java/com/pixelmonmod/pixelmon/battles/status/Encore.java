package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Encore: for three turns the target can only use the move it used last.
 */
public class Encore extends StatusBase {

    public Attack attack;
    public int turns;

    public Encore(Attack attack, int turns) {
        super(StatusType.Encore);
        this.attack = attack;
        this.turns = turns;
    }

    /**
     * Whatever the Pokémon chose, it uses the encored move (or struggles without PP for it).
     */
    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        if (attack != null && attack != this.attack && this.attack.canUseMove()) {
            user.attack = this.attack;
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns <= 0 || !this.attack.canUseMove()) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.encoreend", pw.getNickname());
        }
    }
}

/*
 * Stops one move of a Pokémon for a set number of end-of-turn ticks. The instance built with no
 * move only runs applyEffect, which finds the target's last move in its moveset and puts a second
 * Disable carrying that move on the target. That one marks the move disabled, refuses it in
 * canAttackThisTurn and clears the mark when its count runs out.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Disable: the target's last move cannot be used for four turns.
 */
public class Disable extends StatusBase {

    private final Attack disabledMove;
    private int effectTurns;

    /**
     * The move Disable's effect, which disables the target's last move.
     */
    public Disable() {
        super(StatusType.Disable);
        this.disabledMove = null;
        this.effectTurns = 4;
    }

    public Disable(Attack disabledMove, int effectTurns) {
        super(StatusType.Disable);
        this.disabledMove = disabledMove;
        this.effectTurns = effectTurns;
        disabledMove.setDisabled(true, null);
    }

    /**
     * The target's last move, if it still knows it with PP left and is not under Disable already
     * (Struggle and Z-Moves cannot be disabled).
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        Attack known = null;
        // Fails on no last move, a Z-Move, Struggle or a target already under Disable; the loop
        // takes the last moveset slot matching the last move with PP above 0.
        if (target.lastAttack != null && !target.lastAttack.isZ && !target.lastAttack.isAttack(AttackRegistry.STRUGGLE) && !target.hasStatus(StatusType.Disable)) {
            for (Attack attack : target.getMoveset()) {
                if (attack != null && attack.isAttack(target.lastAttack.getActualMove()) && attack.pp > 0) {
                    known = attack;
                }
            }
        }
        if (known == null) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        target.addStatus(new Disable(known, 4), user);
        user.bc.sendToAll("pixelmon.effect.disable", target.getNickname(), known.getMove().getTranslatedName());
    }

    public Attack getDisabledMove() {
        return this.disabledMove;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // Matched by the underlying move, so another Attack object of the same move is refused
        // too.
        if (attack != null && attack.getActualMove().isAttack(this.disabledMove.getActualMove())) {
            user.bc.sendToAll("pixelmon.status.disabled", user.getNickname(), attack.getMove().getTranslatedName());
            return false;
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Pre-decrement: from 4 the status ends on the fourth tick; the move's mark is cleared
        // before the status is removed.
        if (--this.effectTurns <= 0) {
            this.disabledMove.setDisabled(false, pw);
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.disableend", pw.getNickname());
        }
    }
}

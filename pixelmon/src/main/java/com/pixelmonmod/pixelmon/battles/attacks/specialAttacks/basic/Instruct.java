/*
 * Makes the target at once repeat its last move. The move fails with a broadcast message if there
 * is no last move, the target is Dynamaxed, the move has left its moveset or has no PP, or it is
 * on a fixed exclusion list. Otherwise the target reuses the move if it can act this turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;

/** Lets the target re-use its last move */
public class Instruct extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // Order matters here. The null check comes first so the later lookups never touch a
        // missing lastAttack. hasAttack runs before indexOf so get only ever receives an index for
        // a move the moveset holds.
        if (target.lastAttack == null 
                || target.isDynamax()
                || !target.getMoveset().hasAttack(target.lastAttack) 
                || target.getMoveset().get(target.getMoveset().indexOf(target.lastAttack)).getPP() <= 0
                || target.lastAttack.isAttack(AttackRegistry.ASSIST,
                    AttackRegistry.BEAK_BLAST,
                    AttackRegistry.BIDE,
                    AttackRegistry.CELEBRATE,
                    AttackRegistry.COPYCAT,
                    AttackRegistry.DYNAMAX_CANNON,
                    AttackRegistry.FOCUS_PUNCH,
                    AttackRegistry.ICE_BALL,
                    AttackRegistry.INSTRUCT,
                    AttackRegistry.KINGS_SHIELD,
                    AttackRegistry.ME_FIRST,
                    AttackRegistry.METRONOME,
                    AttackRegistry.MIMIC,
                    AttackRegistry.MIRROR_MOVE,
                    AttackRegistry.NATURE_POWER,
                    AttackRegistry.OUTRAGE,
                    AttackRegistry.PETAL_DANCE,
                    AttackRegistry.ROLLOUT,
                    AttackRegistry.SHELL_TRAP,
                    AttackRegistry.SKETCH,
                    AttackRegistry.SLEEP_TALK,
                    AttackRegistry.THRASH,
                    AttackRegistry.TRANSFORM)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        
        // If the target cannot act, nothing happens, but the result is still proceed, not failed.
        if (target.canAttackThisTurn(target.lastAttack)) {
            // Reuses the targets recorded for the last move. They are copied into a new list, so
            // changes to that list leave the stored results untouched.
            target.useTempAttack(
                    target.lastAttack,
                    new ArrayList<PixelmonWrapper>(target.lastAttack.moveResults.getTargetList()),
                    true);
        }
        return AttackResult.proceed;
    }
}

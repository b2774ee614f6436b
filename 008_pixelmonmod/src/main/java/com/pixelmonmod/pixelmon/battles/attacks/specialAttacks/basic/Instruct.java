/*
 * Makes the target repeat its last move against that move's previous targets. A guard first fails
 * the move with a chat message when the target has no last move, is Dynamaxed, no longer has the
 * move in its moveset, has no PP left for it, or last used one of a fixed list of moves. If the
 * guard passes, the move proceeds whether or not the target could act.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;

public class Instruct extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        // The PP check looks up the moveset's copy of the move by index, so it depends on the
        // hasAttack check before it; short-circuit order keeps indexOf from being used for a move
        // the moveset lacks.
        if (target.lastAttack == null || target.isDynamax() ||
            !target.getMoveset().hasAttack(target.lastAttack) ||
            target.getMoveset().get(target.getMoveset().indexOf(target.lastAttack)).pp <= 0 ||
            target.lastAttack.isAttack(
                AttackRegistry.ASSIST,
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
                AttackRegistry.TRANSFORM
            ))
        {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }

        // The repeat runs only if the target can still act this turn, and receives a new ArrayList
        // built from the last move's target list.
        if (target.canAttackThisTurn(target.lastAttack))
        {
            target.useTempAttack(target.lastAttack, new ArrayList<>(target.lastAttack.moveResults.getTargetList()), true);
        }
        return AttackResult.proceed;
    }

}

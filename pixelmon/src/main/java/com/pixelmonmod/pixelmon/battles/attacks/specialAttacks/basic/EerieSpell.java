/*
 * After the move runs and its chance roll passes, the target's last-used move loses 3 PP in its
 * moveset, never dropping below zero, and the client is told that the moveset changed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;

public class EerieSpell extends SpecialAttackBase{
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
    	// Simulation skips this step so that predicted turns do not drain real PP.
    	if(!user.bc.simulateMode() && checkChance(this, user, target)) {
            if (target.lastAttack != null && target.lastAttack.getPP() > 0) {
                user.bc.sendToAll("pixelmon.effect.ppdrop", target.getNickname(), target.lastAttack.getMove().getTranslatedName());

                Moveset targetMoveset = target.getMoveset();
                for (Attack attack : targetMoveset){
                    if(attack.isAttack(target.lastAttack.getMove())){
                        // Only the first matching move changes, e.g. a move with 2 PP left goes to
                        // 0, not -1.
                        attack.setPP(Math.max(attack.getPP() - 3, 0));

                        target.update(EnumUpdateType.Moveset);
                        break;
                    }
                }
            }
        }
        return AttackResult.proceed;
    }
}

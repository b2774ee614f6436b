/*
 * Caps incoming type effectiveness at 0.5 while the holder is at full health. It also keeps that
 * cap on later hits of one multi-hit move, by remembering the attacker and battle turn of a capped
 * multi-hit. The remembered pair is cleared when a different attacker arrives or at end of turn.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.core.Holder;

public class TeraShell extends AbstractAbility {
     /**
      * Attacker whose multi-hit move was last capped; null when nothing is remembered.
      */
     PixelmonWrapper multipleHitAttacker;
     /**
      * Battle turn of that capped multi-hit, or -1 when nothing is remembered.
      */
     int multipleHitTurn = -1;

    @Override
    public double modifyTypeEffectivenessTarget(PixelmonWrapper attackUser, PixelmonWrapper target,
                                                List<Holder<Type>> targetEffectiveTypes,
                                                double currentEffectiveness) {
        if (!(target.getBattleAbility() instanceof TeraShell)) {
            return currentEffectiveness;
        }

        if (attackUser.attack.isAttack(AttackRegistry.STRUGGLE)) {
            return currentEffectiveness;
        }

        // Clears the remembered pair only if this is a different attacker, so later hits from the
        // same attacker can still match it.
        resetValues(attackUser);
        // A hit is capped at full health, or when it continues the remembered multi-hit in the
        // same turn even though earlier hits lowered HP.
        if (target.hasFullHealth() || (multipleHitAttacker == attackUser && multipleHitTurn == target.bc.battleTurn()
                && attackUser.inMultipleHit)) {
            // min leaves weaker matchups untouched: 2.0 becomes 0.5, but 0.25 stays 0.25.
            currentEffectiveness = Math.min(0.5, currentEffectiveness);
            if (attackUser.inMultipleHit) {
                this.multipleHitAttacker = attackUser;
                this.multipleHitTurn = target.bc.battleTurn();
            }
        }

        return currentEffectiveness;
    }

    @Override
    public void onEndOfTurn(PixelmonWrapper user) {
        resetValues(null);
    }

    public void resetValues(PixelmonWrapper attackUser) {
         // Passing null, as at end of turn, always clears.
         if (multipleHitAttacker != attackUser || attackUser == null) {
             this.multipleHitAttacker = null;
             this.multipleHitTurn = -1;
         }
    }
}

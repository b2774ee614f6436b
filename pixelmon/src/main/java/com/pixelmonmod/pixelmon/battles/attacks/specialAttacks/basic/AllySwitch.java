package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Collections;

/**
 * Ally Switch: the user trades places with the ally in the mirrored position (doubles: the other one, triples: the
 * far side); moves still to come that were aimed at either place now land on whoever stands there. It fails in the
 * middle of a triple battle or without such an ally.
 */
public class AllySwitch extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        BattleParticipant participant = user.getParticipant();
        int otherPosition = participant.numControlledPokemon - 1 - user.battlePosition;
        PixelmonWrapper ally = null;
        for (PixelmonWrapper pw : participant.controlledPokemon) {
            if (pw != user && pw.battlePosition == otherPosition) {
                ally = pw;
            }
        }
        if (ally == null) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        Collections.swap(participant.controlledPokemon, participant.controlledPokemon.indexOf(user), participant.controlledPokemon.indexOf(ally));
        ally.battlePosition = user.battlePosition;
        user.battlePosition = otherPosition;
        for (PixelmonWrapper pw : user.bc.getActivePokemon()) {
            if (pw.hasMoved()) {
                continue;
            }
            // A move aimed at its own user stays on it.
            for (int i = 0; i < pw.targets.size(); i++) {
                PixelmonWrapper aimed = pw.targets.get(i);
                if (aimed != pw && (aimed == user || aimed == ally)) {
                    pw.targets.set(i, aimed == user ? ally : user);
                }
            }
        }
        user.bc.sendToAll("pixelmon.effect.allyswitch", user.getNickname(), ally.getNickname());
        return AttackResult.succeeded;
    }
}

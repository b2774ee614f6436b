package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Copycat: the user uses the last move used in the battle, at the Pokémon opposite it; it fails
 * when no move has been used yet or the last one was Copycat.
 */
public class Copycat extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Attack last = user.bc.lastAttack();
        PixelmonWrapper opposite = user.getOppositePokemon();
        if (last == null || last.getActualMove().hasEffect(Copycat.class) || opposite == null) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.useTempAttack(new Attack(last.getActualMove()), List.of(opposite), false);
        return AttackResult.succeeded;
    }
}

package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Poison;

import java.util.List;

/**
 * Malodor: a move which poisons the target and all battling pokemon adjacent to it.
 */
public class Malodor extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {

        // The list includes the target itself, so the target and each adjacent Pokémon get one
        // poison attempt.
        List<PixelmonWrapper> targets = target.getAdjacentPokemonAndSelf();

        for(PixelmonWrapper pw : targets) {
            Poison.poison(user, pw, user.attack, true);
        }
    }
}

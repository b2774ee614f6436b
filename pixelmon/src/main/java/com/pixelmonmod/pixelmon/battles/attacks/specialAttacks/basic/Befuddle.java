/*
 * Gives each opposing Pokémon among the target and its neighbours a randomly chosen poison,
 * paralysis or sleep status.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;

public class Befuddle extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        List<PixelmonWrapper> targets = target.getAdjacentPokemonAndSelf();
        for (PixelmonWrapper pw : targets) {
            if (!pw.isSameTeam(user)) {
                // A separate status is drawn for each opponent, but the draw is always passed the
                // original target, not pw.
                StatusType status = user.bc.randomness().chooseBefuddleStatus(user, target);
                // No default branch, so any other status that is drawn applies nothing.
                switch (status) {
                    case Poison:
                        Poison.poison(user, pw, user.attack, true);
                        break;
                    case Paralysis:
                        Paralysis.paralyze(user, pw, user.attack, true);
                        break;
                    case Sleep:
                        Sleep.sleep(user, pw, user.attack, true);
                }
            }
        }
    }
}

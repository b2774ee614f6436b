/*
 * After the move resolves, applies ChiStrikeStatus to every Pokémon returned by the user's
 * getTeamPokemon.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ChiStrikeStatus;

public class ChiStrike extends SpecialAttackBase {
    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        for (PixelmonWrapper pw : user.getTeamPokemon()) {
            ChiStrikeStatus.applyStatus(pw);
        }
    }

}

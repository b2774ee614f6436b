package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Mummy: a Pokémon touching this one with a move gets Mummy as its ability.
 */
public class Mummy extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.isAlive() && user.getBattleAbility().canBeReplaced() && !(user.getBattleAbility() instanceof Mummy) && !user.hasActiveAbilityShield()) {
            user.setTempAbility(new Mummy());
            user.bc.sendToAll("pixelmon.abilities.mummy", user.getNickname());
        }
    }
}

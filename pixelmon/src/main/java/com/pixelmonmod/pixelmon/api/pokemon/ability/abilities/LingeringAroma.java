package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Lingering Aroma: as Mummy, a Pokémon touching this one with a move gets Lingering Aroma as its
 * ability; neither Mummy nor Lingering Aroma replaces the other.
 */
public class LingeringAroma extends Mummy {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.isAlive() && user.getBattleAbility().canBeReplaced() && !(user.getBattleAbility() instanceof Mummy) && !user.hasActiveAbilityShield()) {
            giveAbility(user, target, new LingeringAroma());
            user.bc.sendToAll("pixelmon.abilities.lingeringaroma", user.getNickname());
        }
    }
}

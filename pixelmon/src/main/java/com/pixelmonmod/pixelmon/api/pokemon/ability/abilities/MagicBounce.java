package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Magic Bounce: a reflectable status move aimed at the holder is sent back at its user, with the
 * holder as the user of the reflected move; a reflected move is not reflected again.
 */
public class MagicBounce extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        if (!attack.getMove().getFlags().reflectable || user == pokemon) {
            return true;
        }
        pokemon.bc.sendToAll("pixelmon.abilities.magicbounce", pokemon.getNickname(), attack.getMove().getTranslatedName());
        for (EffectBase effect : attack.getEffects()) {
            effect.applyEffect(pokemon, user);
        }
        return false;
    }
}

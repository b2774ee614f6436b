package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Sturdy: at full health the Pokémon survives any single hit with 1 HP, and one-hit-knockout moves fail.
 */
public class Sturdy extends AbstractAbility {

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack a) {
        if (pokemon.hasFullHealth() && damage >= pokemon.getHealth()) {
            pokemon.bc.sendToAll("pixelmon.abilities.sturdy", pokemon.getNickname());
            return pokemon.getHealth() - 1;
        }
        return damage;
    }
}

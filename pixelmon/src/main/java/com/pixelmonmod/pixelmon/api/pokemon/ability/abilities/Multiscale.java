/*
 * Halves incoming damage while the holder is at full health, using integer division.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Multiscale extends AbstractAbility {
    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack a)
    {
        // Exact equality: one HP below maximum gives no reduction. 75 damage becomes 37.
        if (pokemon.getHealth() == pokemon.getMaxHealth())
            return damage / 2;
        return damage;
    }
}

/*
 * Reduces the damage the holder takes from attacks whose type effectiveness against it is exactly
 * 2 or 4, and returns any other damage unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class Filter extends AbstractAbility {
    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack) {
        double typeEffectiveness = attack.getTypeEffectiveness(user, pokemon);
        // Exact equality means only these two multipliers match; 100 damage becomes 75, and 45
        // becomes 33 after truncation.
        if (typeEffectiveness == 2.0f || typeEffectiveness == 4.0f) {
            damage = (int) (damage * 0.75);
        }
        return damage;
    }
}

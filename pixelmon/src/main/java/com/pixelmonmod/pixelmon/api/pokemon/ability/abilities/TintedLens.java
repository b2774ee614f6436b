/*
 * Doubles damage dealt by the holder when the attack is not very effective, in the hook that also
 * covers fixed damage.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class TintedLens extends AbstractAbility
{
    @Override
    public int modifyDamageIncludeFixed(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack a) {
        double effectiveness = a.getTypeEffectiveness(user, pokemon);
        // Only exact 0.5 and 0.25 count, so immune 0 stays 0 and 40 damage at 0.5 becomes 80.
        if (effectiveness == 0.5f || effectiveness == 0.25f) {
            damage *= 2;
        }
        return damage;
    }
}

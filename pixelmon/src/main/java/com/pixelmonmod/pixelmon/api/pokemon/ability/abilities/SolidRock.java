/*
 * Cuts damage the holder takes by a quarter when the attack is super effective against it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class SolidRock extends AbstractAbility
{
    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack a) {
        double effectiveness = a.getTypeEffectiveness(user, pokemon);
        // Only exact 2x and 4x multipliers count; 100 damage at 2x becomes 75, and 3 damage
        // becomes 2 after truncation.
        if (effectiveness == 2.0f || effectiveness == 4.0f) {
            damage = (int)(damage * 0.75);
        }
        return damage;
    }
}

/*
 * Lets damage through only when its type is ATTACK, ATTACKFIXED or STRUGGLE. Any other type, such
 * as the ABILITY damage from Iron Barbs, becomes 0, whatever the user, attack or ability.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Magic Guard: the Pokémon only takes damage from moves.
 */
public class MagicGuard extends AbstractAbility {

    @Override
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, DamageTypeEnum type, Attack attack, Ability ability) {
        return type == DamageTypeEnum.ATTACK || type == DamageTypeEnum.ATTACKFIXED || type == DamageTypeEnum.STRUGGLE ? damage : 0;
    }
}

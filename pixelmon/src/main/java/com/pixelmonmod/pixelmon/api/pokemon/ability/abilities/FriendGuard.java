/*
 * Cuts damage to a teammate by a quarter on every call, with no condition on the attack or the
 * opponent; the cast truncates, so 10 becomes 7.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FriendGuard extends AbstractAbility {
    @Override
    public int modifyDamageTeammate(int damage, PixelmonWrapper pokemon, PixelmonWrapper opponent, Attack attack) {
        return (int) (damage * 0.75);
    }
}

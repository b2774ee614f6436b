package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

/**
 * Prankster: the Pokémon's status moves go first (+1 priority), but opposing Dark types are immune to them.
 */
public class Prankster extends AbstractAbility {

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        return pokemon.attack != null && pokemon.attack.getAttackCategory() == AttackCategory.STATUS ? priority + 1 : priority;
    }

    @Override
    public boolean allowsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return attack.getAttackCategory() != AttackCategory.STATUS || target == user || !target.isOpponent(user) || !target.hasType(Type.DARK);
    }
}

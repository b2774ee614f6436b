package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class TintedLens extends AbilityBase
{
    @Override
    public int modifyDamageUser(int damage, EntityPixelmon user, EntityPixelmon pokemon, Attack a) {
        float effectiveness = EnumType.getTotalEffectiveness(pokemon.type, a.baseAttack.attackType);
        // Resisted hits at 0.5x or 0.25x deal double damage; immune and neutral hits stay
        // unchanged.
        if (effectiveness == 0.5f || effectiveness == 0.25f) {
            damage *= 2;
        }
        return damage;
    }
}

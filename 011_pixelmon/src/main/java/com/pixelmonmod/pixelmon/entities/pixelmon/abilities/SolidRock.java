package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class SolidRock extends AbilityBase
{
    @Override
    public int modifyDamageTarget(int damage, EntityPixelmon user, EntityPixelmon pokemon, Attack a) {
        float effectiveness = EnumType.getTotalEffectiveness(pokemon.type, a.baseAttack.attackType);
        // Only 2x or 4x effective hits are cut to 75%, truncated: 100 becomes 75, 33 becomes 24.
        if (effectiveness == 2.0f || effectiveness == 4.0f) {
            damage = (int)(damage * 0.75);
        }
        return damage;
    }
}

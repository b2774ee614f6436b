package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Filter extends AbilityBase {
    @Override
    public int modifyDamageTarget(int damage, EntityPixelmon user, EntityPixelmon pokemon, Attack attack) {
        float typeEffectiveness = EnumType.getTotalEffectiveness(pokemon.type, attack.baseAttack.attackType);
        // Only exactly 2x or 4x effectiveness counts; damage drops to three quarters, truncated,
        // so 50 becomes 37.
        if (typeEffectiveness == 2.0f || typeEffectiveness == 4.0f) {
            damage = (int) (damage * 0.75);
        }
        return damage;
    }
}

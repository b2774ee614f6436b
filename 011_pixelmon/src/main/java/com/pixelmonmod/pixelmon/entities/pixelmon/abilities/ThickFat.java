/*
 * Halves damage the holder takes from attacks whose base type is Fire or Ice.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class ThickFat extends AbilityBase
{
    @Override
    public int modifyDamageTarget(int damage, EntityPixelmon user, EntityPixelmon pokemon, Attack a) {
        if (a.baseAttack.attackType == EnumType.Fire || a.baseAttack.attackType == EnumType.Ice) {
            // Integer division rounds down, so 45 damage becomes 22 and 1 becomes 0.
            damage /= 2;
        }
        return damage;
    }
}

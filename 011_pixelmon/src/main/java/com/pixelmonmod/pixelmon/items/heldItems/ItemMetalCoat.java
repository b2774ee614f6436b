/*
 * Multiplies the damage of Steel-type moves by 1.2 before it is dealt and leaves every other
 * move's damage as it is.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemMetalCoat extends ItemHeld {

    public ItemMetalCoat() {
        super(EnumHeldItems.metalCoat, "Metal Coat");
    }

    @Override
    public double preProcessAttackUser(EntityPixelmon attacker, EntityPixelmon target, Attack attack, double damage) {
        // For example, 50 becomes 60, and zero stays zero.
        if (attack.baseAttack.attackType == EnumType.Steel) return damage * 1.2;
        return damage;
    }


}

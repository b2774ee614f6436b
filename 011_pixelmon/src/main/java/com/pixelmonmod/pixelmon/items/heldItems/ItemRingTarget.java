/*
 * Lets a move hit a target type that would otherwise be immune to it, by leaving that type out of
 * the types used for effectiveness.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import java.util.ArrayList;

public class ItemRingTarget extends ItemHeld {
    public ItemRingTarget() {
        super(EnumHeldItems.ringTarget, "RingTarget");
    }
    @Override
    public ArrayList<EnumType> getEffectiveTypes(EntityPixelmon user, EntityPixelmon target) {
        PixelmonWrapper userPW = user.getPixelmonWrapper();
        // With no wrapper or no current attack, the target's types are returned as they are.
        if (userPW != null && userPW.attack != null) {
            EnumType attackingType = userPW.attack.baseAttack.attackType;
            // Only the first type that the move has no effect on is dropped. If a target has two
            // such types, the second one still counts.
            for (EnumType targetType : target.type) {
                if (EnumType.getEffectiveness(attackingType, targetType) == Effectiveness.None.value)
                    return EnumType.ignoreType(target.type, targetType);
            }
        }
        return target.type;

    }
}

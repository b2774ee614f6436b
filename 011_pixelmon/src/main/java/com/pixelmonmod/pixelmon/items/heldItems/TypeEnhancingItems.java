package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class TypeEnhancingItems extends ItemHeld
{
    public EnumTypeEnhancingItems EnhanceType;
    EnumType type;

    public TypeEnhancingItems(EnumTypeEnhancingItems EnhanceType, String itemName, EnumType type)
    {
        super(EnumHeldItems.typeEnhancer, itemName);
        this.EnhanceType = EnhanceType;
        this.type = type;

    }

    /**
     * Only the attack's type is compared. The damage stays a double, so 50.0 becomes 60.0 with no
     * truncation.
     */
    @Override
    public double preProcessAttackUser(EntityPixelmon attacker, EntityPixelmon target, Attack attack, double damage)
    {
        if (attack.baseAttack.attackType == type)
        {
            return damage *= 1.2;
        }
        return damage;
    }
}

/*
 * Defines held items that add twenty percent to the first move-stat entry whenever the attack's
 * type matches the type the item was built with. Every instance shares the typeEnhancer held-item
 * entry, and EnhanceType tells the items apart.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class TypeEnhancingItems extends HeldItem
{
    public EnumTypeEnhancingItems EnhanceType;
    ResourceKey<Type> type;

    public TypeEnhancingItems(EnumTypeEnhancingItems EnhanceType, ResourceKey<Type> type)
    {
        super(EnumHeldItems.typeEnhancer, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.EnhanceType = EnhanceType;
        this.type = type;

    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] damage, PixelmonWrapper attacker, PixelmonWrapper target, Attack attack)
    {
        // The null check stops a typeless attack from reaching is(type).
        if (attack.getType() != null && attack.getType().is(type))
        {
            // A fresh array is returned on a match but the caller's own array otherwise; the first
            // entry is truncated, so 75 becomes 90 and 83 becomes 99.
            return new int[]{(int) (damage[0] * 1.2), damage[1]};
        }
        return damage;
    }
}

/*
 * Held mask that raises the first entry of the move-stat array by 20% when held by Ogerpon, unless
 * its form is teal; the cast truncates, so 65 becomes 78 and 33 becomes 39.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class OgerponMaskItem extends HeldItem {

    public final String form;
    public final ResourceKey<Type> type;

    public OgerponMaskItem(String form, ResourceKey<Type> type) {
        super(EnumHeldItems.mask, new Properties().rarity(Rarity.EPIC));
        this.form = form;
        this.type = type;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Compared ignoring case, so "Teal" also returns the stats unchanged.
        if (form.equalsIgnoreCase("teal")) {
            return modifiedMoveStats;
        }
        // Other species holding the mask get the array back unmodified.
        if (user.getSpecies().is(PixelmonSpecies.OGERPON)) {
            modifiedMoveStats[0] = (int)(modifiedMoveStats[0] * 1.2);
        }

        return modifiedMoveStats;
    }
}

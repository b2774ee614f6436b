package com.pixelmonmod.pixelmon.api.daycare;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.daycare.impl.ItemDayCareRequirement;
import com.pixelmonmod.pixelmon.api.daycare.impl.PixelmonDayCareCondition;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Sets up the day care's conditions at server start.
 */
public class PixelmonDayCare {

    public static void init() {
        DayCareConditionRegistry.clear();
        DayCareConditionRegistry.setConditionSupplier(PixelmonDayCareCondition::new);
        // The fee: one egg, waived for a mother whose first type the player has paid for before;
        // every egg breeds for the breeding config's time.
        DayCareConditionRegistry.register(new PixelmonDayCareCondition("pixelmon:default", egg -> true,
                List.of(new ItemDayCareRequirement(new ItemStack(Items.EGG), true)),
                List.of(new DayCareDuration(0, PixelmonConfigProxy.getBreeding().getBreedingTime() * 1000L))));
    }
}

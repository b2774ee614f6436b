/*
 * Defines a metal cash register block and a lookup from a dye colour to its registered coloured
 * variant.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;

/**
 * A cash register.
 */
public class CashRegisterBlock extends Block {
    public CashRegisterBlock() {
        super(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().sound(SoundType.METAL).mapColor(MapColor.METAL));
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_cash_register").
     */
    public static Block getCashRegisterBlock(DyeColor color) {
        // The id is built from the colour name, so DyeColor.LIGHT_BLUE gives
        // "light_blue_cash_register"; an id never registered yields the block registry's default,
        // air.
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_cash_register"));
    }
}

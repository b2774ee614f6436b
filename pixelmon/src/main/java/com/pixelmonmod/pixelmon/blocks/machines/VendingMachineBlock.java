package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;

/**
 * A vending machine.
 */
public class VendingMachineBlock extends Block {
    public VendingMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_vending_machine").
     */
    public static Block getVendingMachineBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_vending_machine"));
    }
}

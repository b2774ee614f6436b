package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * A trade machine of one colour.
 */
public class TradeMachineBlock extends Block {
    public final DyeColor color;

    public TradeMachineBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_trade_machine").
     */
    public static Block getTradeMachineBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_trade_machine"));
    }
}

/*
 * Defines a rug laid as a flat multiblock. Only the BASE part renders its model, other parts are
 * invisible, and no part gets a block entity. getRugBlock maps a dye colour to the rug block
 * registered for it, and codec() returns CODEC.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class RugBlock extends BlockGenericModelMultiblock {
    public static final MapCodec<RugBlock> CODEC = simpleCodec(RugBlock::new);

    public RugBlock(BlockBehaviour.Properties properties) {
        super(properties, 2, .06, 1);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_rug").
     */
    public static Block getRugBlock(DyeColor color) {
        // The id is the colour's name plus "_rug", so DyeColor.RED looks up red_rug through
        // ResourceLocationHelper.pixelmon.
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_rug"));
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Non-base parts are INVISIBLE, so the rug is drawn once, from its base.
        return state.getValue(MULTIPOS).equals(MultiBlockPosition.BASE) ? RenderShape.MODEL : RenderShape.INVISIBLE;
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        // Empty: rugs keep no block entity.
        return Optional.empty();
    }
}

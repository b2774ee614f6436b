/*
 * Defines a glass table placed as a multiblock. Its BASE part draws the model and holds one of
 * four fixed hit boxes chosen by facing, while each other part takes the base's box shifted into
 * its own coordinates. codec() hands back CODEC, built from the properties constructor, and no
 * part gets a block entity.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;

import java.util.Optional;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class GlassTableBlock extends MultiBlock {
    /**
     * Boxes are measured from the base position. WEST spans x and z from -1 to 1, so the table
     * reaches toward -x and -z, while EAST spans 0 to 2 on both axes.
     */
    private static final AABB HITBOX_WEST = new AABB(-1,0,-1,1,1,1);
    private static final AABB HITBOX_NORTH = new AABB(0,0,-1,2,1,1);
    private static final AABB HITBOX_SOUTH = new AABB(-1,0,0,1,1,2);
    private static final AABB HITBOX_EAST = new AABB(0,0,0,2,1,2);
    public static final MapCodec<GlassTableBlock> CODEC = simpleCodec(GlassTableBlock::new);

    public GlassTableBlock(BlockBehaviour.Properties properties) {
        super(properties, 2, 1, 2);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Only BASE renders the model; every other part uses whatever shape the superclass gives.
        if(state.getValue(MultiBlock.MULTIPOS) == MultiBlockPosition.BASE)
            return RenderShape.MODEL;
        else
            return super.getRenderShape(state);
    }

    @Override
    protected AABB getMultiBlockBoundingBox(BlockGetter worldIn, BlockPos pos, MultiBlockPosition multiPos, Direction facing) {
        if(multiPos == MultiBlockPosition.BASE) {
            if(facing == Direction.WEST) {
                return HITBOX_WEST;
            } else if(facing == Direction.NORTH) {
                return HITBOX_NORTH;
            } else if(facing == Direction.SOUTH) {
                return HITBOX_SOUTH;
            } else {
                // EAST and any vertical facing share this last branch.
                return HITBOX_EAST;
            }
        } else {
            BlockPos base = findBaseBlock(worldIn, pos.mutable(), worldIn.getBlockState(pos));
            BlockState baseBlock = worldIn.getBlockState(base);
            // If the base has been removed and reads as air, the part has no box and null is
            // returned.
            if(baseBlock.isAir()) {
                return null;
            }
            // The box moves by base minus part. With a NORTH base at (5,70,5) and the part at
            // (6,70,5), HITBOX_NORTH shifts by (-1,0,0) to (-1,0,-1,1,1,1), which covers the
            // base's world area.
            return getMultiBlockBoundingBox(worldIn, base, MultiBlockPosition.BASE, baseBlock.getValue(FACING)).move(base.getX() - pos.getX(), base.getY() - pos.getY(), base.getZ() - pos.getZ());
        }
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        return Optional.empty();
    }


}

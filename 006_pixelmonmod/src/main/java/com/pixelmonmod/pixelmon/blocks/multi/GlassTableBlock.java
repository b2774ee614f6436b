package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;

import java.util.Optional;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

/**
 * Table spanning a 2x1x2 footprint. Only the BASE position draws the model, and every position
 * shares one collision box.
 */
public class GlassTableBlock extends MultiBlock {
    /**
     * Boxes are in block units relative to the BASE position. Each is 2 wide in x and z and 1
     * high. Facing decides which neighbours it covers.
     */
    private static final AxisAlignedBB HITBOX_WEST = new AxisAlignedBB(-1,0,-1,1,1,1);
    private static final AxisAlignedBB HITBOX_NORTH = new AxisAlignedBB(0,0,-1,2,1,1);
    private static final AxisAlignedBB HITBOX_SOUTH = new AxisAlignedBB(-1,0,0,1,1,2);
    private static final AxisAlignedBB HITBOX_EAST = new AxisAlignedBB(0,0,0,2,1,2);

    public GlassTableBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151580_n).func_200943_b(.5f).func_200947_a(SoundType.field_185848_a).func_226896_b_(), 2, 1, 2);
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // Other positions defer to the inherited render type, so the model is drawn once.
        if(state.func_177229_b(MultiBlock.MULTIPOS) == MultiBlockPosition.BASE)
            return BlockRenderType.MODEL;
        else
            return super.func_149645_b(state);
    }

    @Override
    protected AxisAlignedBB getMultiBlockBoundingBox(IBlockReader worldIn, BlockPos pos, MultiBlockPosition multiPos, Direction facing) {
        if(multiPos == MultiBlockPosition.BASE) {
            if(facing == Direction.WEST) {
                return HITBOX_WEST;
            } else if(facing == Direction.NORTH) {
                return HITBOX_NORTH;
            } else if(facing == Direction.SOUTH) {
                return HITBOX_SOUTH;
            } else {
                return HITBOX_EAST;
            }
        } else {
            // A non-base position borrows the base's box. The recursive call passes BASE, so it
            // always ends after one level.
            BlockPos base = findBaseBlock(worldIn, pos.func_239590_i_(), worldIn.func_180495_p(pos));
            BlockState baseBlock = worldIn.func_180495_p(base);
            if(baseBlock.func_185904_a() == Material.field_151579_a) {
                return null;
            }
            // The offsets are base minus pos per axis. For example, base (10,64,10) and pos
            // (11,64,10) give (-1,0,0), so the box lands in the same world place.
            return getMultiBlockBoundingBox(worldIn, base, MultiBlockPosition.BASE, baseBlock.func_177229_b(FACING)).func_72317_d(base.func_177958_n() - pos.func_177958_n(), base.func_177956_o() - pos.func_177956_o(), base.func_177952_p() - pos.func_177952_p());
        }
    }

    @Override
    protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        // No tile entity at any position.
        return Optional.empty();
    }


}

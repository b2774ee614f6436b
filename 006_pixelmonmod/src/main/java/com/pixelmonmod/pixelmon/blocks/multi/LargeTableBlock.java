/*
 * Defines a table that spans several block positions. Only the BASE part holds a hit box, one of
 * four fixed boxes picked by facing. Every other part finds the base through findBaseBlock, reads
 * its FACING and takes the base's box shifted into its own coordinates. It renders as a model and
 * no part gets a tile entity.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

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

public class LargeTableBlock extends BlockGenericModelMultiblock {
    /**
     * Boxes are measured from the base position. EAST spans x and z from 0 to 2, so the table
     * reaches toward +x and +z from the base.
     */
    private static final AxisAlignedBB EAST = new AxisAlignedBB(0,0,0,2,1,2);
    private static final AxisAlignedBB WEST = new AxisAlignedBB(-1,0,-1,1,1,1);
    private static final AxisAlignedBB SOUTH = new AxisAlignedBB(1,0,0, -1,1,2);
    private static final AxisAlignedBB NORTH = new AxisAlignedBB(0,0,-1,2,1,1);

    public LargeTableBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151580_n).func_200943_b(.5f).func_200947_a(SoundType.field_185848_a).func_226896_b_(), 3, 1, 3, true);
    }

    @Override
    protected AxisAlignedBB getMultiBlockBoundingBox(IBlockReader worldIn, BlockPos pos, MultiBlockPosition multiPos, Direction facing) {
        if(multiPos == MultiBlockPosition.BASE) {
            if(facing == Direction.EAST) {
                return EAST;
            } else if(facing == Direction.WEST) {
                return WEST;
            } else if(facing == Direction.SOUTH) {
                return SOUTH;
            } else {
                // Any facing other than EAST, WEST or SOUTH falls to NORTH, including up and down.
                return NORTH;
            }
        } else {
            BlockPos base = findBaseBlock(worldIn, pos.func_239590_i_(), worldIn.func_180495_p(pos));
            BlockState baseBlock = worldIn.func_180495_p(base);
            // If the base's material is Material.field_151579_a, the part gets no box at all
            // (null) instead of a shifted one.
            if(baseBlock.func_185904_a() == Material.field_151579_a) {
                return null;
            }
            // This recursion is only one level deep because it passes BASE. The offset is base
            // minus pos on each axis. For a part at (10,64,11) with an EAST base at (10,64,10),
            // (0,0,0,2,1,2) shifts by (0,0,-1) to (0,0,-1,2,1,1), which is the same world area
            // seen from the part.
            return getMultiBlockBoundingBox(worldIn, base, MultiBlockPosition.BASE, baseBlock.func_177229_b(FACING)).func_72317_d(base.func_177958_n() - pos.func_177958_n(), base.func_177956_o() - pos.func_177956_o(), base.func_177952_p() - pos.func_177952_p());
        }
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @Override
    public Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        return Optional.empty();
    }
}

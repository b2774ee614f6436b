/*
 * Item that places picket fence blocks, choosing among three block kinds from what surrounds the
 * target position. On use it ray-traces from the player and needs a block hit that passes the
 * world and player checks. It then moves to the position given by func_177984_a of the hit block.
 * There it places the cross block if fenceAllAround matches; otherwise fenceCorner may place a
 * corner block; otherwise it places the normal block. Both tests read the four neighbours the code
 * names south, east, north and west through fenceAtPos and facingAtPos.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.blocks.BlockPicketFence;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.config.PixelmonBlocks;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class ItemPicketFence extends GenericItem
{

    public ItemPicketFence()
    {
        super();
        this.func_77655_b("PicketFence");
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack stack, World worldIn, EntityPlayer playerIn, EnumHand hand)
    {
        ItemStack itemstack = stack;

        // An empty or negative stack count returns null rather than an ActionResult; every other
        // refusal below returns PASS with the stack unchanged.
        if (itemstack.field_77994_a <= 0)
            return null;
        else
        {
            // The true argument is passed to func_77621_a, and a null result means nothing was
            // hit.
            RayTraceResult movingobjectposition = this.func_77621_a(worldIn, playerIn, true);

            if (movingobjectposition == null)
            {
                return new ActionResult(EnumActionResult.PASS, itemstack);
            } else
            {
                // Any hit type other than BLOCK falls through to the final PASS.
                if (movingobjectposition.field_72313_a == RayTraceResult.Type.BLOCK)
                {
                    BlockPos pos = movingobjectposition.func_178782_a();

                    // Both the hit block and its neighbour on the hit side (func_177972_a with
                    // that side) must pass these checks before anything is placed.
                    if (!worldIn.func_175660_a(playerIn, pos))
                    {
                        return new ActionResult(EnumActionResult.PASS, itemstack);
                    } else if (!playerIn.func_175151_a(pos.func_177972_a(movingobjectposition.field_178784_b), movingobjectposition.field_178784_b, itemstack))
                    {
                        return new ActionResult(EnumActionResult.PASS, itemstack);
                    } else
                    {
                        // From here on, pos is the placement target, not the hit block. It must
                        // satisfy func_175623_d and the same two checks, the second using
                        // EnumFacing.UP.
                        pos = pos.func_177984_a();

                        if (!worldIn.func_175623_d(pos) || !worldIn.func_175660_a(playerIn, pos) || !playerIn.func_175151_a(pos, EnumFacing.UP, itemstack))
                        {
                            return new ActionResult(EnumActionResult.PASS, itemstack);
                        } else
                        {
                            // Order matters: the cross test runs before the corner test. So a spot
                            // whose four fence neighbours fit a cross pattern gets the cross block
                            // even if a corner would also fit.
                            if (fenceAllAround(worldIn, pos))
                            {
                                worldIn.func_175656_a(pos, PixelmonBlocks.picketFenceCrossBlock.func_176223_P());
                            }
                            // fenceCorner places the corner block itself when it matches
                            else if (fenceCorner(worldIn, pos)) {}
                            else
                            {
                                // Fallback when neither test matched: the normal block, with
                                // FACING taken from func_176734_d of the player's func_174811_aO.
                                worldIn.func_175656_a(pos, PixelmonBlocks.picketFenceNormalBlock.func_176223_P().func_177226_a(GenericRotatableModelBlock.FACING, playerIn.func_174811_aO().func_176734_d()));
                            }

                            // One item is used up per placement unless the player's
                            // field_71075_bZ.field_75098_d flag is set, and any of the three
                            // placements counts.
                            if (!playerIn.field_71075_bZ.field_75098_d)
                                --itemstack.field_77994_a;

                            return new ActionResult(EnumActionResult.SUCCESS, itemstack);
                        }
                    }
                }

                return new ActionResult(EnumActionResult.PASS, itemstack);
            }
        }
    }

    /**
     * Tries four neighbour pairs in a fixed order and places a corner block for the first pair
     * that fits, returning true. Otherwise it returns false without changing the world. In each
     * pair the first neighbour (south or north) must face along axis X and the second (east or
     * west) along axis Z.
     */
    private boolean fenceCorner(World world, BlockPos pos)
    {
        // A south and east pair gives a corner with FACING WEST; north and east gives SOUTH, north
        // and west gives EAST, and south and west gives NORTH.
        if (fenceAtPos(world, pos.func_177968_d()) && fenceAtPos(world, pos.func_177974_f()))
        {
            if (facingAtPos(world, pos.func_177968_d()).func_176740_k().equals(EnumFacing.Axis.X) && facingAtPos(world, pos.func_177974_f()).func_176740_k().equals(EnumFacing.Axis.Z))
            {
                world.func_175656_a(pos, PixelmonBlocks.picketFenceCornerBlock.func_176223_P().func_177226_a(GenericRotatableModelBlock.FACING, EnumFacing.WEST));
                return true;
            }
        }

        if (fenceAtPos(world, pos.func_177978_c()) && fenceAtPos(world, pos.func_177974_f()))
        {
            if (facingAtPos(world, pos.func_177978_c()).func_176740_k().equals(EnumFacing.Axis.X) && facingAtPos(world, pos.func_177974_f()).func_176740_k().equals(EnumFacing.Axis.Z))
            {
                world.func_175656_a(pos, PixelmonBlocks.picketFenceCornerBlock.func_176223_P().func_177226_a(GenericRotatableModelBlock.FACING, EnumFacing.SOUTH));
                return true;
            }
        }

        if (fenceAtPos(world, pos.func_177978_c()) && fenceAtPos(world, pos.func_177976_e()))
        {
            if (facingAtPos(world, pos.func_177978_c()).func_176740_k().equals(EnumFacing.Axis.X) && facingAtPos(world, pos.func_177976_e()).func_176740_k().equals(EnumFacing.Axis.Z))
            {
                world.func_175656_a(pos, PixelmonBlocks.picketFenceCornerBlock.func_176223_P().func_177226_a(GenericRotatableModelBlock.FACING, EnumFacing.EAST));
                return true;
            }
        }

        if (fenceAtPos(world, pos.func_177968_d()) && fenceAtPos(world, pos.func_177976_e()))
        {
            if (facingAtPos(world, pos.func_177968_d()).func_176740_k().equals(EnumFacing.Axis.X) && facingAtPos(world, pos.func_177976_e()).func_176740_k().equals(EnumFacing.Axis.Z))
            {
                world.func_175656_a(pos, PixelmonBlocks.picketFenceCornerBlock.func_176223_P().func_177226_a(GenericRotatableModelBlock.FACING, EnumFacing.NORTH));
                return true;
            }
        }

        return false;
    }

    /**
     * True only when all four neighbours are picket fences and their FACING values fit one of the
     * listed patterns; unlike fenceCorner, it places nothing itself.
     */
    private boolean fenceAllAround(World world, BlockPos pos)
    {
        if (fenceAtPos(world, pos.func_177968_d()) && fenceAtPos(world, pos.func_177974_f()) && fenceAtPos(world, pos.func_177978_c()) && fenceAtPos(world, pos.func_177976_e()))
        {
            EnumFacing southFenceDirection = facingAtPos(world, pos.func_177968_d());
            EnumFacing eastFenceDirection = facingAtPos(world, pos.func_177974_f());
            EnumFacing northFenceDirection = facingAtPos(world, pos.func_177978_c());
            EnumFacing westFenceDirection = facingAtPos(world, pos.func_177976_e());

            // Any one clause is enough. For example, a south neighbour facing EAST alone matches,
            // as does an east neighbour facing NORTH with a west neighbour facing SOUTH, whatever
            // the others face.
            if (southFenceDirection.equals(EnumFacing.EAST) || (southFenceDirection.equals(EnumFacing.WEST) && northFenceDirection.equals(EnumFacing.EAST)) || (northFenceDirection.equals(EnumFacing.WEST) && eastFenceDirection.equals(EnumFacing.SOUTH)) || (eastFenceDirection.equals(EnumFacing.NORTH) && westFenceDirection.equals(EnumFacing.SOUTH)) || westFenceDirection.equals(EnumFacing.NORTH))
                return true;
        }
        return false;
    }

    /**
     * Tests the block class of the state at pos, so any BlockPicketFence subtype counts as a
     * fence.
     */
    private boolean fenceAtPos(World world, BlockPos pos)
    {
        return world.func_180495_p(pos).func_177230_c() instanceof BlockPicketFence;
    }

    private EnumFacing facingAtPos(World world, BlockPos pos)
    {
        // Casts the FACING property value; both callers use it only on positions where fenceAtPos
        // has already matched.
        return (EnumFacing) world.func_180495_p(pos).func_177229_b(GenericRotatableModelBlock.FACING);
    }
}

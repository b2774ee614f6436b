/*
 * Item that, when used and the world's field_72995_K flag is false, scans a cube of block
 * positions around the player for a TileEntityPokeChest whose visibility is Hidden. On the first
 * match it turns the horizontal offset to that chest into an angle with getAngle. That angle is
 * combined with the player's field_70177_z, bucketed into a direction code from 1 to 4, stored on
 * the stack, and a sound is played. With no match it stores 0. getAngle is the only helper, and it
 * serves only that conversion.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.blocks.enums.EnumPokechestVisibility;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityPokeChest;
import com.pixelmonmod.pixelmon.pokeloot.PokeLoot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemItemFinder extends Item
{

    /**
     * Half-width of the search cube. Each axis runs from centre - 35 to centre + 34, giving 70
     * positions per axis and 343,000 tile-entity lookups when nothing is found.
     */
    private static final int RADIUS = 35;
    /**
     * Multiplier that turns the radians from Math.atan2 into degrees.
     */
    private static final double RAD2DEG = 180 / Math.PI;

    public ItemItemFinder()
    {
        this.func_77637_a(PokeLoot.tabPokeLoot);
        this.func_77655_b("itemFinder");
        this.func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack itemStack, World world, EntityPlayer player, EnumHand hand)
    {
        if (!world.field_72995_K)
        {
            int x, y, z = 0;
            int topLeftX = player.func_180425_c().func_177958_n();
            int topLeftY = player.func_180425_c().func_177956_o();
            int topLeftZ = player.func_180425_c().func_177952_p();

            boolean foundIt = false;
            int foundX = 0;
            int foundZ = 0;
            // The loops nest as x, then z, then y. The inner break and the two foundIt checks
            // below stop all three loops at the first hidden chest in scan order, which is not
            // necessarily the nearest one.
            for (x = topLeftX - RADIUS; x < topLeftX + RADIUS; x++)
            {
                for (z = topLeftZ - RADIUS; z < topLeftZ + RADIUS; z++)
                {
                    for (y = topLeftY - RADIUS; y < topLeftY + RADIUS; y++)
                    {

                        TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
                        if (tile instanceof TileEntityPokeChest)
                        {
                            TileEntityPokeChest pokeChestTile = (TileEntityPokeChest) tile;
                            EnumPokechestVisibility visibility = pokeChestTile.getVisibility();

                            // Only Hidden chests count; a chest with any other visibility is
                            // skipped and the scan goes on.
                            if (visibility== EnumPokechestVisibility.Hidden)
                            {
                                foundIt = true;
                                // Only x and z are kept because the direction is worked out in the
                                // horizontal plane, so the chest's height plays no part.
                                foundX = x;
                                foundZ = z;
                                break;
                            }
                        }
                    }
                    if (foundIt)
                        break;
                }
                if (foundIt)
                    break;
            }

            if (foundIt)
            {
                // Example: with field_70177_z at 0 and a chest straight along +z, atan2(0, dz) is
                // 0, so getAngle returns 360 % 360 - 10 = -10, and the next step turns that into
                // 350.
                double angle = getAngle(topLeftX, topLeftZ, foundX, foundZ, player);
                // Java's % keeps the sign of the dividend and getAngle also subtracts 10, so its
                // result can be negative; one wrap of 360 is added here.
                if (angle < 0.0D)
                    angle = 360.0D + angle;

                int dir = 0;
                // && binds tighter than ||, so code 1 covers angle >= 315 or 0 to 45 inclusive.
                // Code 3 is above 45 up to 135, code 2 above 135 up to 225, and code 4 above 225
                // but below 315. An angle still negative here matches no branch and leaves dir at
                // 0.
                if (angle >= 315.0D || angle <= 45.0D && angle >= 0.0D)
                    dir = 1;
                else if (angle > 45.0D && angle <= 135.0D)
                    dir = 3;
                else if (angle > 135.0D && angle <= 225.0D)
                    dir = 2;
                else if (angle > 225.0D && angle < 315.0D)
                    dir = 4;
                itemStack.func_77964_b(dir);

                // The sound plays only on a find, at the player's field coordinates with 0.5 added
                // to field_70163_u.
                world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, SoundEvents.field_187750_dc, SoundCategory.PLAYERS, 0.5F, 1.0F);
            } else
            {
                // When no hidden chest is in range, the stored code is reset to 0.
                itemStack.func_77964_b(0);
            }
            return new ActionResult(EnumActionResult.SUCCESS, itemStack);
        } else
        {
            // When the scan is not run, the use passes and the stack comes back untouched.
            return new ActionResult(EnumActionResult.PASS, itemStack);
        }
    }

    /**
     * Returns the chest's bearing in degrees against the player's field_70177_z value, offset by
     * -10; the result has no fixed range.
     */
    private double getAngle(int px, int pz, int hitX, int hitZ, EntityPlayer player)
    {
        float yaw = player.field_70177_z;
        // A negative field_70177_z is shifted up by 360 (180 + yaw + 180).
        if (yaw < 0)
            yaw = 180 + yaw + 180;
        // atan2 takes the x offset first and the z offset second, giving degrees in (-180, 180]
        // after RAD2DEG. The sum is reduced modulo 360 before the 10 is taken off.
        double angle = (360 - yaw - Math.atan2(hitX - px, hitZ - pz) * RAD2DEG) % 360.0D - 10;
        return angle;
    }
}

package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokechestVisibility;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;
import com.pixelmonmod.pixelmon.items.group.PixelmonItemGroups;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemFinderItem extends PixelmonItem {
    /**
     * Search distance for hidden poke chests around the player.
     */
    private static final double RADIUS = 35;

    public ItemFinderItem() {
        super(new Properties().func_200917_a(1).func_200918_c(5).func_200916_a(PixelmonItemGroups.TAB_POKE_LOOT));
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack itemStack = player.func_184586_b(hand);
        // The cooldown is set before the side check, so client and server both apply it, even when
        // nothing is found.
        player.func_184811_cZ().func_185145_a(this, 20);
        if (!world.field_72995_K) {
            PokeChestTileEntity chest = BlockHelper.findClosestTileEntity(PokeChestTileEntity.class, player, RADIUS, (p) -> p.getVisibility() == EnumPokechestVisibility.Hidden);
            if (chest != null) {

                // The value stored on the stack encodes the chest direction: 1 north, 2 south, 3
                // east, 4 west, and 0 when no chest is in range.
                Direction direction = getDirection(player, chest.func_174877_v());
                if (direction == Direction.NORTH) {
                    itemStack.func_196085_b(1);
                } else if (direction == Direction.SOUTH) {
                    itemStack.func_196085_b(2);
                } else if (direction == Direction.EAST) {
                    itemStack.func_196085_b(3);
                } else {
                    itemStack.func_196085_b(4);
                }

                world.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_() + 0.5D, player.func_226281_cx_(), SoundEvents.field_187750_dc, SoundCategory.PLAYERS, 0.5F, 1F);
            } else {
                itemStack.func_196085_b(0);
            }
        }

        return new ActionResult<>(ActionResultType.SUCCESS, itemStack);
    }

    private Direction getDirection(PlayerEntity player, BlockPos pos) {
        // Offsets run from chest to player and are truncated to int. A player at x 10.6 with the
        // chest at 3 gives 7, which means west.
        int x = (int) (player.func_226277_ct_() - pos.func_177958_n());
        int z = (int) (player.func_226281_cx_() - pos.func_177952_p());
        Direction direction;
        // Ties, including 0/0, fall to the z branch, so a chest at the player's own spot reads as
        // south.
        if (Math.abs(x) > Math.abs(z)) {
            if (x > 0) {
                direction = Direction.WEST;
            } else {
                direction = Direction.EAST;
            }
        } else {
            if (z > 0) {
                direction = Direction.NORTH;
            } else {
                direction = Direction.SOUTH;
            }
        }
        return direction;
    }
}

/*
 * Points the player toward the nearest hidden PokeChest. On each use the item starts a 20-tick
 * cooldown. On the server it finds the closest PokeChest tile entity within RADIUS whose
 * visibility is Hidden, then stores that chest's compass direction in the stack's damage value and
 * plays a pling. Without a match the damage value resets to 0. getDirection chooses the direction
 * along whichever axis has the larger distance.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokechestVisibility;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.InteractionResult;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.sounds.SoundSource;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ItemFinderItem extends PixelmonItem {
    /**
     * Search distance passed to findClosestTileEntity.
     */
    private static final double RADIUS = 35;

    public ItemFinderItem() {
        // The damage values written in use, 0 to 4, all stay below this durability of 5.
        super(new Properties().stacksTo(1).durability(5));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        // Applied on both sides, before the client check.
        player.getCooldowns().addCooldown(this, 20);
        if (!world.isClientSide) {
            PokeChestTileEntity chest = BlockHelper.findClosestTileEntity(PokeChestTileEntity.class, player, RADIUS, (p) -> p.getVisibility() == EnumPokechestVisibility.Hidden);
            if (chest != null) {

                Direction direction = getDirection(player, chest.getBlockPos());
                if (direction == Direction.NORTH) {
                    itemStack.setDamageValue(1);
                } else if (direction == Direction.SOUTH) {
                    itemStack.setDamageValue(2);
                } else if (direction == Direction.EAST) {
                    itemStack.setDamageValue(3);
                } else {
                    itemStack.setDamageValue(4);
                }

                world.playSound(null, player.getX(), player.getY() + 0.5D, player.getZ(), SoundEvents.NOTE_BLOCK_PLING.value(), SoundSource.PLAYERS, 0.5F, 1F);
            } else {
                itemStack.setDamageValue(0);
            }
        }

        // Returns SUCCESS on both sides, whether or not a chest was found.
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemStack);
    }

    /**
     * Subtracts the chest position from the player position and truncates toward zero, so gaps
     * under one block become 0. Ties go to the z branch. For example, x=10 and z=-3 give WEST, and
     * x=2 and z=-2 give SOUTH.
     */
    private Direction getDirection(Player player, BlockPos pos) {
        int x = (int) (player.getX() - pos.getX());
        int z = (int) (player.getZ() - pos.getZ());
        Direction direction;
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

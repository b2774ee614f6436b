/*
 * Lets a player recolour a mail box with dye, and looks up the registered mail box block for a
 * given colour. On the server, using any dye item with the main hand swaps the block for the mail
 * box of that dye's colour. The new block keeps the inherited FACING value, and one dye is used up
 * unless the player is in creative mode. getMailBoxBlock finds the same family of blocks by
 * registry name instead of through the switch.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.Level;
import net.minecraft.core.registries.BuiltInRegistries;

public class MailBoxBlock extends LetterBoxBlock {
    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult rayTraceResult) {
        // The client only reports SUCCESS and changes nothing. The swap happens only on the
        // server, and setBlockAndUpdate sends the new state to clients.
        if(world.isClientSide()) {
            return ItemInteractionResult.SUCCESS;
        }
        // Off-hand uses, and main-hand uses with something other than a dye, fall through to
        // SUCCESS without any effect.
        if(hand == InteractionHand.MAIN_HAND) {
            ItemStack heldItem = player.getItemInHand(hand);
            if(player.getItemInHand(hand).getItem() instanceof DyeItem) {
                DyeColor dyeColor = DyeColor.getColor(heldItem);
                BlockState newState = null;
                // Fifteen colours have their own case. White has no case of its own, so it reaches
                // the default branch.
                switch (dyeColor) {
                    case BLACK:
                        newState = BlockRegistration.BLACK_MAIL_BOX.get().defaultBlockState();
                        break;
                    case RED:
                        newState = BlockRegistration.RED_MAIL_BOX.get().defaultBlockState();
                        break;
                    case GREEN:
                        newState = BlockRegistration.GREEN_MAIL_BOX.get().defaultBlockState();
                        break;
                    case BROWN:
                        newState = BlockRegistration.BROWN_MAIL_BOX.get().defaultBlockState();
                        break;
                    case BLUE:
                        newState = BlockRegistration.BLUE_MAIL_BOX.get().defaultBlockState();
                        break;
                    case PURPLE:
                        newState = BlockRegistration.PURPLE_MAIL_BOX.get().defaultBlockState();
                        break;
                    case CYAN:
                        newState = BlockRegistration.CYAN_MAIL_BOX.get().defaultBlockState();
                        break;
                    case LIGHT_GRAY:
                        newState = BlockRegistration.LIGHT_GRAY_MAIL_BOX.get().defaultBlockState();
                        break;
                    case GRAY:
                        newState = BlockRegistration.GRAY_MAIL_BOX.get().defaultBlockState();
                        break;
                    case PINK:
                        newState = BlockRegistration.PINK_MAIL_BOX.get().defaultBlockState();
                        break;
                    case LIME:
                        newState = BlockRegistration.LIME_MAIL_BOX.get().defaultBlockState();
                        break;
                    case YELLOW:
                        newState = BlockRegistration.YELLOW_MAIL_BOX.get().defaultBlockState();
                        break;
                    case LIGHT_BLUE:
                        newState = BlockRegistration.LIGHT_BLUE_MAIL_BOX.get().defaultBlockState();
                        break;
                    case MAGENTA:
                        newState = BlockRegistration.MAGENTA_MAIL_BOX.get().defaultBlockState();
                        break;
                    case ORANGE:
                        newState = BlockRegistration.ORANGE_MAIL_BOX.get().defaultBlockState();
                        break;
                    default:
                        newState = BlockRegistration.WHITE_MAIL_BOX.get().defaultBlockState();
                        break;
                }
                // Copying FACING keeps the box pointing the same way after recolouring. The
                // setValue step must come before the comparison below, because a default state
                // almost always differs from the placed state in facing.
                newState = newState.setValue(FACING, state.getValue(FACING));
                // Block states are shared instances, so comparing references tells whether
                // anything changed. For example, red dye on a red box facing east gives the same
                // state back, so neither the block nor the dye is touched.
                if(newState != state) {
                    world.setBlockAndUpdate(pos, newState);
                    if (!player.isCreative()) {
                        heldItem.shrink(1);
                    }
                }
                // CONSUME is returned for every dye use, even when the colour already matched.
                return ItemInteractionResult.CONSUME;
            }
            return ItemInteractionResult.SUCCESS;
        }
        return ItemInteractionResult.SUCCESS;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_mail_box").
     */
    public static Block getMailBoxBlock(DyeColor color) {
        // For example, LIGHT_BLUE has the name "light_blue", which gives the path
        // "light_blue_mail_box".
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_mail_box"));
    }
}

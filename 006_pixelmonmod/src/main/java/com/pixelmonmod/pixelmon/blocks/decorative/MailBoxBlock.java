package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeColor;
import net.minecraft.item.DyeItem;
import net.minecraft.item.ItemStack;
import net.minecraft.state.Property;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

/**
 * Mail box that a dye recolours. Each colour is its own block, so recolouring swaps the whole
 * block rather than changing a property.
 */
public class MailBoxBlock extends LetterBoxBlock {
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult rayTraceResult) {
        // The client only reports success. The block swap and the dye use happen on the server.
        if(world.func_201670_d()) {
            return ActionResultType.SUCCESS;
        }
        // Only main-hand use does anything. An off-hand use reports success and changes nothing.
        if(hand == Hand.MAIN_HAND) {
            ItemStack heldItem = player.func_184586_b(hand);
            if(player.func_184586_b(hand).func_77973_b() instanceof DyeItem) {
                DyeColor dyeColor = DyeColor.getColor(heldItem);
                BlockState newState = null;
                // White, and any colour without its own case, gives the white mail box.
                switch (dyeColor) {
                    case BLACK:
                        newState = PixelmonBlocks.black_mail_box.func_176223_P();
                        break;
                    case RED:
                        newState = PixelmonBlocks.red_mail_box.func_176223_P();
                        break;
                    case GREEN:
                        newState = PixelmonBlocks.green_mail_box.func_176223_P();
                        break;
                    case BROWN:
                        newState = PixelmonBlocks.brown_mail_box.func_176223_P();
                        break;
                    case BLUE:
                        newState = PixelmonBlocks.blue_mail_box.func_176223_P();
                        break;
                    case PURPLE:
                        newState = PixelmonBlocks.purple_mail_box.func_176223_P();
                        break;
                    case CYAN:
                        newState = PixelmonBlocks.cyan_mail_box.func_176223_P();
                        break;
                    case LIGHT_GRAY:
                        newState = PixelmonBlocks.light_gray_mail_box.func_176223_P();
                        break;
                    case GRAY:
                        newState = PixelmonBlocks.gray_mail_box.func_176223_P();
                        break;
                    case PINK:
                        newState = PixelmonBlocks.pink_mail_box.func_176223_P();
                        break;
                    case LIME:
                        newState = PixelmonBlocks.lime_mail_box.func_176223_P();
                        break;
                    case YELLOW:
                        newState = PixelmonBlocks.yellow_mail_box.func_176223_P();
                        break;
                    case LIGHT_BLUE:
                        newState = PixelmonBlocks.light_blue_mail_box.func_176223_P();
                        break;
                    case MAGENTA:
                        newState = PixelmonBlocks.magenta_mail_box.func_176223_P();
                        break;
                    case ORANGE:
                        newState = PixelmonBlocks.orange_mail_box.func_176223_P();
                        break;
                    default:
                        newState = PixelmonBlocks.white_mail_box.func_176223_P();
                        break;
                }
                // Carry the current facing over, so recolouring never turns the box.
                newState = newState.func_206870_a(FACING, state.func_177229_b(FACING));
                // Same colour and facing gives the identical state instance. In that case nothing
                // is set and no dye is used.
                if(newState != state) {
                    world.func_175656_a(pos, newState);
                    // Creative players keep their dye.
                    if (!player.func_184812_l_()) {
                        heldItem.func_190918_g(1);
                    }
                }
                return ActionResultType.CONSUME;
            }
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.SUCCESS;
    }
}

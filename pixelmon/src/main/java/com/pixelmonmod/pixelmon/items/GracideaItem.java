/*
 * Lets a player plant a Gracidea flower by using the item on the top face of an open grass block
 * in a temperate biome. useOn does the work on the server, for the main hand only, and asks
 * hasWrongConditions whether the clicked spot is valid.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class GracideaItem extends PixelmonItem {
    public GracideaItem() {
        super(new Properties().rarity(Rarity.EPIC));
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Level world = context.getLevel();
        InteractionHand hand = context.getHand();
        if (!world.isClientSide && hand == InteractionHand.MAIN_HAND) {
            BlockPos pos = context.getClickedPos();
            Player player = context.getPlayer();
            ItemStack heldStack = player.getItemInHand(hand);
            // The flower goes into the block above the clicked grass. The checks still look at the
            // clicked block itself.
            pos = pos.offset(0, 1, 0);
            if (hasWrongConditions(context))
                return InteractionResult.PASS;
            BlockState state = BlockRegistration.GRACIDEA.value().defaultBlockState();
            world.setBlockAndUpdate(pos, state);
            // setPlacedBy runs the block's placement hook as if the player had placed it. The
            // stack then shrinks by one, even for creative players.
            state.getBlock().setPlacedBy(world, pos, state, player, heldStack);
            heldStack.shrink(1);
            return InteractionResult.SUCCESS;
        } else
            return InteractionResult.PASS;
    }

    /**
     * Returns false only when all of these hold: the top face of grass was clicked, the block
     * above is air with sky access, and the biome's base temperature is between 0.5 and 1
     * inclusive. For example, 0.8 passes, while 0.2 and 2.0 are rejected.
     */
    public boolean hasWrongConditions(UseOnContext context) {
        Level world = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Direction facing = context.getClickedFace();

        BlockState targetBlock = world.getBlockState(pos);
        if (facing == Direction.UP && targetBlock.getBlock() == Blocks.GRASS_BLOCK && world.getBlockState(pos.above()).getBlock() == Blocks.AIR && world.canSeeSky(pos.above())) {
            Biome biome = world.getBiome(pos).value();
            float temperature = biome.getBaseTemperature();
            return temperature < 0.5 || temperature > 1;
        } else return true;
    }
}

package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.blocks.multi.OldTVBlock;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The 006 blocks joined into the main mod, placed and used as a player does.
 */
class JoinedBlocksTest {

    @Test
    void oldTvSwitchesOnOnlyFromBehindItsScreen() throws Exception {
        Launcher launcher = TestGame.get();
        ServerPlayer player = launcher.getPlayer();
        ServerLevel level = player.serverLevel();
        BlockPos pos = new BlockPos(440, 64, -420);
        level.setBlock(pos.below(), Blocks.COBBLESTONE.defaultBlockState(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BlockRegistration.TV.get()));
        launcher.playerAction("use 440 63 -420 up");
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        boolean on = level.getBlockState(pos).getValue(OldTVBlock.POWERED);

        launcher.playerAction("use 440 64 -420");
        assertEquals(on, level.getBlockState(pos).getValue(OldTVBlock.POWERED));

        player.setYRot(player.getYRot() + 180);
        launcher.playerAction("use 440 64 -420");
        BlockState state = level.getBlockState(pos);
        assertEquals(!on, state.getValue(OldTVBlock.POWERED));
        assertTrue(state.getBlock().getLightEmission(state, level, pos) == (on ? 0 : 10));
    }
}

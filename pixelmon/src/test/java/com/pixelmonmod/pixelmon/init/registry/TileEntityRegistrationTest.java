/*
 * Places blocks in the shared game's server level and checks that the block entity types
 * registered for them accept those blocks. It then checks that the client's block entity render
 * dispatcher returns the expected renderer class for clock, healer and chest block entities.
 */
package com.pixelmonmod.pixelmon.init.registry;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.blocks.tileentity.ClockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityGenericSMD;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityHealer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPokeChest;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;

/**
 * 006's block entity types, registered for the 1.21 blocks.
 */
class TileEntityRegistrationTest {

    @Test
    void typesHoldTheColoursAndTelevisionsOfTheNewerBlocks() throws Exception {
        ServerLevel level = TestGame.get().getPlayer().serverLevel();
        // Flag 3 sends block updates to neighbours and to clients, as a normal placement would.
        BlockPos pos = new BlockPos(470, 64, -424);
        level.setBlock(pos, BlockRegistration.LIME_CLOCK.get().defaultBlockState(), 3);
        BlockEntity tile = level.getBlockEntity(pos);
        // The placed clock must get a ClockTileEntity, and its type must accept the block state
        // actually placed.
        assertTrue(tile instanceof ClockTileEntity && tile.getType().isValid(level.getBlockState(pos)));
        // TV3's type also accepts the TV2 block, so one type covers more than one television
        // block.
        assertTrue(TileEntityRegistration.TV3.get().isValid(BlockRegistration.TV2.get().defaultBlockState()));
    }

    @Test
    void theClientBuildsTheRenderersBoundForTheTypes() throws Exception {
        ServerLevel level = TestGame.get().getPlayer().serverLevel();
        BlockEntityRenderDispatcher renderers = Minecraft.getInstance().getBlockEntityRenderDispatcher();
        // Two blocks over from the other test's spot, so the two placements don't overwrite each
        // other.
        BlockPos pos = new BlockPos(472, 64, -424);
        level.setBlock(pos, BlockRegistration.RED_CLOCK.get().defaultBlockState(), 3);
        assertTrue(renderers.getRenderer(level.getBlockEntity(pos)) instanceof RenderTileEntityGenericSMD);
        // The healer and chest entities are built directly without placing a block; the dispatcher
        // picks a renderer from the entity's type.
        assertTrue(renderers.getRenderer(new HealerTileEntity(pos, BlockRegistration.HEALERS.get(0).get().defaultBlockState())) instanceof RenderTileEntityHealer);
        assertTrue(renderers.getRenderer(new PokeChestTileEntity(pos, BlockRegistration.POKE_CHEST.get().defaultBlockState())) instanceof RenderTileEntityPokeChest);
    }
}

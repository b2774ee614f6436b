/*
 * Builds the Pokégift block entity renderer from a BlockEntityRendererProvider context over the
 * client's block entity dispatcher. A MultiBufferSource that records every render type it is asked
 * for counts how many buffers the renderer requests. A gift requests exactly one buffer by
 * default, and none more once its visibility is loaded as hidden. The gift block is also placed in
 * the client level at the same position, facing east.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.blocks.PokeGiftBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeGiftTileEntity;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/**
 * The Pokégift renderer joined from 011, made from the rendering context as the host makes it.
 */
class RenderTileEntityPokeGiftTest {

    @Test
    void aHiddenGiftDrawsNothing() throws Exception {
        TestGame.get();
        Minecraft client = Minecraft.getInstance();
        // Covers a client with no level yet, building one from the server level's registry access.
        if (client.level == null) {
            client.level = new ClientLevel(TestGame.get().getPlayer().serverLevel().registryAccess());
        }
        BlockPos pos = new BlockPos(12, 70, -433);
        BlockState state = BlockRegistration.POKE_GIFT.get().defaultBlockState().setValue(PokeGiftBlock.FACING, Direction.EAST);
        client.level.setBlock(pos, state, 3);
        RenderTileEntityPokeGift renderer = new RenderTileEntityPokeGift(new BlockEntityRendererProvider.Context(client.getBlockEntityRenderDispatcher()));
        MultiBufferSource.BufferSource buffers = client.renderBuffers().bufferSource();
        List<RenderType> drawn = new ArrayList<>();
        // Each getBuffer call is logged in drawn before being passed through, so drawn's size is
        // the number of buffer requests.
        MultiBufferSource recording = type -> {
            drawn.add(type);
            return buffers.getBuffer(type);
        };

        PokeGiftTileEntity gift = new PokeGiftTileEntity(pos, state);
        renderer.render(gift, 0.0F, new PoseStack(), recording, 0, 0);
        // A visible gift asks for exactly one buffer.
        assertEquals(1, drawn.size());

        CompoundTag tag = new CompoundTag();
        tag.putString("Visibility", "Hidden");
        // A tag holding only Visibility set to Hidden is loaded into the same gift.
        gift.loadWithComponents(tag, client.level.registryAccess());
        renderer.render(gift, 0.0F, new PoseStack(), recording, 0, 0);
        // Still one entry: the hidden gift requested no buffer.
        assertEquals(1, drawn.size());
    }
}

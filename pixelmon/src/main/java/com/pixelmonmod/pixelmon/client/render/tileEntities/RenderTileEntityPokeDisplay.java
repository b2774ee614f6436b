// A plain stand-in renderer: no part holds it, and the stand-in client draws nothing.
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Renderer for the PokeDisplay block entity type; it keeps no model, texture or other state.
 */
public class RenderTileEntityPokeDisplay implements BlockEntityRenderer<PokeDisplayTileEntity> {
    /**
     * The context goes unused and is not stored, so construction has no side effects.
     */
    public RenderTileEntityPokeDisplay(BlockEntityRendererProvider.Context context) {
    }

    /**
     * Neither pushes nor pops the pose stack and writes no vertices, so callers see no change.
     */
    @Override
    public void render(PokeDisplayTileEntity tileEntity, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
    }
}

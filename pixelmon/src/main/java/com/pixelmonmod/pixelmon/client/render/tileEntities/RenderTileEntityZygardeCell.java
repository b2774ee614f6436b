// A plain stand-in renderer: no part holds it, and the stand-in client draws nothing.
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.blocks.tileentity.ZygardeCellTileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Renderer tied to the Zygarde cell block entity type, with no fields, models or textures.
 */
public class RenderTileEntityZygardeCell implements BlockEntityRenderer<ZygardeCellTileEntity> {
    /**
     * Nothing is read from the context or kept, so construction has no side effects.
     */
    public RenderTileEntityZygardeCell(BlockEntityRendererProvider.Context context) {
    }

    /**
     * Leaves the pose stack and buffers untouched, so no push or pop needs to be balanced here.
     */
    @Override
    public void render(ZygardeCellTileEntity tileEntity, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
    }
}

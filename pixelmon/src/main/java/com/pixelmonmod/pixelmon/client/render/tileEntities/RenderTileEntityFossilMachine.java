// A plain stand-in renderer: no part holds it, and the stand-in client draws nothing.
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilMachineTileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Implements the block entity renderer interface for the fossil machine block entity, and holds no
 * fields, models or textures.
 */
public class RenderTileEntityFossilMachine implements BlockEntityRenderer<FossilMachineTileEntity> {
    /**
     * The context is neither stored nor read, so building this renderer loads nothing and has no
     * side effects.
     */
    public RenderTileEntityFossilMachine(BlockEntityRendererProvider.Context context) {
    }

    /**
     * Leaves the pose stack and buffers untouched, so no push or pop needs balancing around this
     * call.
     */
    @Override
    public void render(FossilMachineTileEntity tileEntity, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
    }
}

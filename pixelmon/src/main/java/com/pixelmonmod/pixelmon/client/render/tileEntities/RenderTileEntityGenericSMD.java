// A plain stand-in renderer: no part holds it, and the stand-in client draws nothing.
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Generic over any block entity type, so one class can serve many blocks, but it keeps no model,
 * texture or transform state of its own.
 */
public class RenderTileEntityGenericSMD<T extends BlockEntity> implements BlockEntityRenderer<T> {
    /**
     * The model and texture names are accepted but neither stored nor loaded.
     */
    public RenderTileEntityGenericSMD(BlockEntityRendererProvider.Context context, String model, String texture) {
    }

    /**
     * Ignores the angle and axis and returns this, so chains such as rotate(...).scale(...) still
     * compile and run.
     */
    public RenderTileEntityGenericSMD<T> rotate(float angle, float x, float y, float z) {
        return this;
    }

    /**
     * Ignores the factor, and returning this keeps the chain going.
     */
    public RenderTileEntityGenericSMD<T> scale(float scale) {
        return this;
    }

    /**
     * Reads nothing from the tile entity and writes nothing to the pose stack or buffers.
     */
    @Override
    public void render(T tileEntity, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
    }
}

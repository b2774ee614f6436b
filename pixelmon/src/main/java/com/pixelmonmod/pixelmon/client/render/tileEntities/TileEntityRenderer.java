package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The mod's base block entity renderer: it moves to the block's centre (raised by yOffset), turns
 * the model to the block's facing plus correctionAngles, and hands over to the subclass's render
 * with the block state.
 */
public abstract class TileEntityRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    /** Whether the block entity is drawn even when its block is out of view. */
    protected boolean disableCulling = false;
    protected float yOffset = 0F;
    protected int correctionAngles = 0;

    public TileEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(T te, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
        BlockState state = te.getBlockState();
        matrix.pushPose();
        matrix.translate(0.5, this.yOffset, 0.5);
        matrix.mulPose(Axis.YP.rotationDegrees(this.getRotation(state) + this.correctionAngles));
        this.render(te, state, 0, 0, 0, partialTicks, matrix, buffer, light, overlay);
        matrix.popPose();
    }

    public abstract void render(T te, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int light, int overlay);

    /**
     * The block's facing in degrees; 0 unless a subclass reads it from the state.
     */
    protected int getRotation(BlockState state) {
        return 0;
    }

    public boolean shouldRenderOffScreen(T te) {
        return this.disableCulling;
    }

    protected void renderModel(PoseStack matrix, MultiBufferSource buffer, Model model, ResourceLocation texture, int light, int overlay) {
        model.renderToBuffer(matrix, buffer.getBuffer(model.renderType(texture)), light, overlay);
    }

    protected void renderSMD(PoseStack matrix, MultiBufferSource buffer, PixelmonModelSmd<?> model, ResourceLocation texture, int light, int overlay, float r, float g, float b, float a) {
        model.renderToBuffer(matrix, buffer.getBuffer(model.renderType(texture)), light, overlay,
                (int) (a * 255) << 24 | (int) (r * 255) << 16 | (int) (g * 255) << 8 | (int) (b * 255));
    }
}

/*
 * Renders a block entity by pushing a pose, moving to the block's centre on x and z, and turning
 * by a fixed angle about the vertical axis. It then draws the main model and each entry of
 * childModels with the same pose, light and overlay. Subclasses fill or change childModels before
 * calling render, and can set disableCulling to draw back faces.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Draws a block entity as one model with its texture from textures/blocks, turned about the block's
 * centre, then the child models a subclass puts in childModels, each with its own texture.
 */
public class GenericRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    protected final ResourceLocation texture;
    protected final Model model;
    protected final int rotation;
    /**
     * When true, both the main and the child models use the cutout type that keeps back faces.
     */
    protected boolean disableCulling = false;
    /**
     * A linked map, so children draw in insertion order. Keys are model objects, so putting the
     * same model again just replaces its texture.
     */
    protected final Map<GenericSmdModel, ResourceLocation> childModels = new LinkedHashMap<>();

    public GenericRenderer(String texture, Model model, int rotation) {
        // The argument is a file name under textures/blocks/, including its extension.
        this.texture = ResourceLocationHelper.pixelmon("textures/blocks/" + texture);
        this.model = model;
        this.rotation = rotation;
    }

    @Override
    public void render(T tile, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        matrix.pushPose();
        // Only x and z are centred; y stays at the block's floor, so models sit with their origin
        // on the floor.
        matrix.translate(0.5F, 0.0F, 0.5F);
        // rotation is in degrees, about the +Y axis.
        matrix.mulPose(Axis.YP.rotationDegrees(this.rotation));
        this.model.renderToBuffer(matrix, buffer.getBuffer(this.renderType(this.texture)), packedLight, packedOverlay);
        // Children are drawn after the main model, inside the same push/pop, so they share its
        // translation and rotation.
        this.childModels.forEach((child, texture) -> child.renderToBuffer(matrix, buffer.getBuffer(this.renderType(texture)), packedLight, packedOverlay));
        // Popping undoes the push above, leaving the caller's pose stack as it was.
        matrix.popPose();
    }

    private RenderType renderType(ResourceLocation texture) {
        // The cutout types discard see-through texels rather than blending them.
        return this.disableCulling ? RenderType.entityCutoutNoCull(texture) : RenderType.entityCutout(texture);
    }
}

/*
 * Renders an NPC by passing it to the rendering handler the NPC reports, inside a pose rotated to
 * its interpolated body yaw, then runs the base renderer's pass.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Draws an NPC the way its rendering handler says (the player model with its skin, or a Pokémon's
 * models), turned to its body yaw.
 */
public class NPCRenderer extends EntityRenderer<NPC> {
    public NPCRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.shadowRadius = 0.5F;
    }

    @Override
    public ResourceLocation getTextureLocation(NPC npc) {
        return Resources.EMPTY_TEXTURE;
    }

    @Override
    public void render(NPC npc, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        RenderingHandler handler = npc.getRenderingHandler();
        // With no handler, nothing of the NPC itself is drawn, but super.render still runs.
        if (handler != null) {
            pose.pushPose();
            // The angle is 180 minus the body yaw, blended between the last and current tick by
            // partialTicks.
            pose.mulPose(Axis.YP.rotationDegrees(180.0F - Mth.lerp(partialTicks, npc.yBodyRotO, npc.yBodyRot)));
            handler.render(npc, partialTicks, 1.0F, pose, buffer, packedLight);
            // The pose is popped before super.render so the rotation does not carry into the base
            // renderer.
            pose.popPose();
        }
        super.render(npc, entityYaw, partialTicks, pose, buffer, packedLight);
    }
}

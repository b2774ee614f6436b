/*
 * Particle effect that draws a red beam from a pokeball toward a point, plus a translucent red
 * sphere at the ball. The constructor works out the beam's pitch and how far it must grow. Each
 * update ages the particle and removes it at its lifetime. render turns that age into a length, so
 * the beam extends, holds and retracts over the three durations. Direction and full length are
 * fixed at construction, while the start follows the ball's current bounding box every frame.
 */
package com.pixelmonmod.pixelmon.client.particle.particles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.ParticleEffect;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.enums.CustomModel;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Beam extends ParticleEffect {
    
    private final PokeBallEntity start;
    private final float startLength;
    private final float endLength;
    private final int extensionDuration;
    private final int fullLengthDuration;
    private final int retractionDuration;
    private final float xRot;
    
    public Beam(PokeBallEntity start, Vec3 end, float startLength, int extensionDuration, int fullLengthDuration, int retractionDuration) {
        this.start = start;
        this.startLength = startLength;
        this.extensionDuration = extensionDuration;
        this.fullLengthDuration = fullLengthDuration;
        this.retractionDuration = retractionDuration;
        
        Vec3 startPos = start.getBoundingBox().getCenter();
        Vec3 endPos = end;
        float distance = (float) startPos.distanceTo(endPos);
        // endLength is the part added during extension. For example, a distance of 5 with
        // startLength 1 gives 4, so the full length equals the distance.
        this.endLength = distance - startLength;
        
        Vec3 dir = endPos.subtract(startPos);
        double dx = dir.x;
        double dy = dir.y;
        double dz = dir.z;
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // Pitch in degrees, positive when the end is below the start; for example, an end 1 below
        // and 1 across gives atan2(1, 1) = 45.
        this.xRot = (float) Math.toDegrees(Math.atan2(-dy, horizontalDistance));
    }
    
    @Override
    public void init(ParticleArcanery particle, Level world, double x, double y, double z, double vx, double vy, double vz, float size) {
    }
    
    @Override
    public void update(ParticleArcanery particle) {
        // Age counts updates and is what getCurrentLength turns into the beam length.
        particle.incrementAge();
        if (particle.getAge() >= particle.getLifetime()) {
            particle.remove();
        }
    }
    
    @Override
    public void render(PoseStack matrix, ParticleArcanery particle, Tesselator tesselator, MultiBufferSource.BufferSource bufferSource, float partialTicks) {
        matrix.pushPose();
        Vec3 view = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
        
        float length = getCurrentLength(particle);
        
        Vec3 startPos = start.getBoundingBox().getCenter();
        // Shifts into camera-relative space, so the sphere and beam below are placed at absolute
        // world coordinates.
        matrix.translate(-view.x(), -view.y(), -view.z());
        
        renderEnergyBall(matrix, bufferSource);
        
        matrix.translate(startPos.x(), startPos.y() - 0.025F, startPos.z());
        // Turns by the ball's yaw, then the stored pitch, then 90 degrees about X, so the beacon
        // beam, drawn along local Y, lies along the beam direction.
        matrix.mulPose(QuaternionHelper.fromEuler(-start.getYRot(), 0F, 1F, 0F));
        matrix.mulPose(QuaternionHelper.fromEuler(xRot, 1f, 0f, 0f));
        matrix.mulPose(QuaternionHelper.fromEuler(90f, 1f, 0f, 0f));
        matrix.scale(BEAM_SCALE, BEAM_SCALE, BEAM_SCALE);
        float distance = 0F;
        // Stacks beacon segments every 0.01 of length. Each step moves 0.01 * 20 = 0.2 units,
        // which the 0.05 scale brings back to 0.01 blocks, so the stack reaches length blocks; a
        // length of 3 draws about 300 segments.
        while (distance < length) {
            matrix.pushPose();
            matrix.translate(0F, distance * 20F, 0F);
            BeaconRenderer.renderBeaconBeam(matrix, bufferSource, BeaconRenderer.BEAM_LOCATION, 1F, 1F, 1L, 1, 1, Color.RED.getRGB(), 0.5F, 0.75F);
            matrix.popPose();
            distance += 0.01F;
        }
        matrix.popPose();
    }
    
    private float getCurrentLength(ParticleArcanery particle) {
        int age = particle.getAge();
        // Extension grows linearly from startLength; with startLength 1, endLength 4,
        // extensionDuration 10 and age 5, the length is 1 + 4 * 0.5 = 3.
        if (age < extensionDuration) {
            float extensionPercentage = age / (0F + extensionDuration);
            return startLength + endLength * extensionPercentage;
        }
    
        if (age < extensionDuration + fullLengthDuration) {
            return startLength + endLength;
        }
        
        // Retraction shrinks the full length toward zero; with full length 5, retractionDuration
        // 10 and 5 ticks into retraction, the length is 5 * 0.5 = 2.5.
        int retractionAge = age - (extensionDuration + fullLengthDuration);
        float retractionPercentage = retractionAge / (retractionDuration + 0F);
        return (startLength + endLength) * (1 - retractionPercentage);
    }
    
    @Override
    public ResourceLocation texture() {
        return null;
    }
    
    @Override
    public boolean customRenderer() {
        return true;
    }
    
    private static final float BEAM_SCALE = 0.05F;
    
    private void renderEnergyBall(PoseStack poseStack, MultiBufferSource bufferSource) {
        poseStack.pushPose();
        
        // Draw sphere on pokeball
        poseStack.translate(start.getX(), start.getY() + start.getBbHeight() / 4f, start.getZ());
        // The two scales combine to 0.0625 * 1.9 = 0.11875 per model unit; the sphere is drawn red
        // at 65% alpha.
        poseStack.scale(0.0625F, 0.0625F, 0.0625F);
        poseStack.scale(1.9f, 1.9f, 1.9f);
        CustomModel.SPHERE_SIMPLE.getModel()
                .renderToBuffer(poseStack,
                        bufferSource.getBuffer(PixelmonRendering.getSMDCulledRenderType(Resources.EMPTY_TEXTURE)),
                        15728880,
                        OverlayTexture.NO_OVERLAY,
                        new Color(1.0f, 0.0f, 0.0f, .65f).getRGB());
        
        poseStack.scale(0.01f, 0.01f, 0.01f);
        
        poseStack.popPose();
    }
    
}

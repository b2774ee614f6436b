/*
 * Draws a red beam that grows out of a poke ball entity toward a fixed point, holds at full length
 * and then shrinks, with a translucent red sphere drawn at the ball. The constructor measures the
 * distance and pitch from the ball's bounding-box centre to that point once. On each frame, render
 * reads the particle's age through getCurrentLength to choose the length, while update ages the
 * particle and removes it at its lifetime. Yaw is read from the ball on every frame, so the beam
 * turns with the ball but keeps its first pitch and reach.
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
    private static final float BEAM_SCALE = 0.05F;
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
        final Vec3 startPos = start.getBoundingBox().getCenter();
        final Vec3 endPos = end;
        final float distance = (float) startPos.distanceTo(endPos);
        // endLength is how much the beam grows past startLength, so full length equals the
        // measured distance; startLength 0.5 and distance 3 give 2.5.
        this.endLength = distance - startLength;
        final Vec3 dir = endPos.subtract(startPos);
        final double dx = dir.x;
        final double dy = dir.y;
        final double dz = dir.z;
        final double horizontalDistance = Math.sqrt(dx*dx+dz*dz);
        // Pitch in degrees, with dy negated so a point above gives a negative rotation; dy 1 over
        // horizontal distance 1 gives -45.
        this.xRot = (float) Math.toDegrees(Math.atan2(-dy, horizontalDistance));
    }

    @Override
    public void update(ParticleArcanery particle) {
        particle.incrementAge();
        if(particle.getAge() >= particle.getLifetime())
            particle.remove();
    }

    @Override
    public ResourceLocation texture() {
        // No texture is supplied because customRenderer returns true and render draws its own
        // geometry.
        return null;
    }

    @Override
    public boolean customRenderer() {
        return true;
    }

    @Override
    public void render(PoseStack matrix, ParticleArcanery particle, Tesselator tesselator, MultiBufferSource.BufferSource bufferSource, float partialTicks) {
        if(!particle.isAlive())
            return;
        matrix.pushPose();
        final Vec3 view = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
        final float length = this.getCurrentLength(particle);
        final Vec3 startPos = this.start.getBoundingBox().getCenter();

        // Moves into camera-relative space, so world coordinates can be used directly below.
        matrix.translate(-view.x(), -view.y(), -view.z());
        this.renderEnergyBall(matrix, bufferSource);
        matrix.translate(startPos.x(), startPos.y() - 0.025F, startPos.z());
        matrix.mulPose(QuaternionHelper.fromEuler(-this.start.yRot, 0, 1, 0));
        matrix.mulPose(QuaternionHelper.fromEuler(this.xRot, 1, 0, 0));

        // Beacon beams run along +Y, so this extra quarter turn about X lays them along the yaw
        // and pitch direction.
        matrix.mulPose(QuaternionHelper.fromEuler(90, 1, 0, 0));
        matrix.scale(BEAM_SCALE, BEAM_SCALE, BEAM_SCALE);
        // Draw the beam as a row of short beacon segments along its current length
        for(float distance = 0; distance < length; distance += 0.01F) {
            matrix.pushPose();
            // Distances are in blocks, and dividing by BEAM_SCALE undoes the 0.05 scale, so each
            // 0.01 step is 0.2 local units; a length of 3 draws 300 segments.
            matrix.translate(0, distance * (1 / BEAM_SCALE), 0);
            BeaconRenderer.renderBeaconBeam(matrix, bufferSource, BeaconRenderer.BEAM_LOCATION, 1, 1, 1, 1, 1, Color.RED.getRGB(), 0.5F, 0.75F);
            matrix.popPose();
        }
        matrix.popPose();
    }

    private float getCurrentLength(ParticleArcanery particle) {
        final int age = particle.getAge();
        if(age < this.extensionDuration) {
            // Linear growth from startLength; with extensionDuration 10, age 5 gives startLength
            // plus half of endLength.
            float extensionPercentage = (float) age / (0 + this.extensionDuration);
            return this.startLength + this.endLength * extensionPercentage;
        } else if(age < this.extensionDuration + this.fullLengthDuration)
            return this.startLength + this.endLength;
        // Retraction shrinks the whole beam toward zero, not back to startLength;
        // retractionDuration 10 and retractionAge 5 halve the full length.
        int retractionAge = age - (this.extensionDuration + this.fullLengthDuration);
        float retractionPercentage = (float) retractionAge / (this.retractionDuration + 0);
        return (this.startLength + this.endLength) * (1.0f - retractionPercentage);
    }

    @Override
    public void init(ParticleArcanery particle, Level world, double x, double y, double z, double vx, double vy, double vz, float size) {
    }

    private void renderEnergyBall(PoseStack poseStack, MultiBufferSource bufferSource) {
        poseStack.pushPose();
        // The sphere sits a quarter of the ball's height above its feet, in the camera-relative
        // space set up by the caller.
        poseStack.translate(this.start.getX(), this.start.getY() + this.start.getBbHeight() / 4f, this.start.getZ());
        poseStack.scale(0.0625F, 0.0625F, 0.0625F);
        // Combined scale is 0.0625 × 1.9 ≈ 0.119.
        poseStack.scale(1.9f, 1.9f, 1.9f);

        // 0xf000f0 is full packed light, so the sphere glows regardless of surroundings; its
        // colour is red at 0.65 alpha.
        CustomModel.SPHERE_SIMPLE.getModel().renderToBuffer(poseStack, bufferSource.getBuffer(PixelmonRendering.getSMDCulledRenderType(Resources.EMPTY_TEXTURE)), 0xf000f0, OverlayTexture.NO_OVERLAY, new Color(1, 0, 0, 0.65F).getRGB());
        poseStack.scale(0.01f, 0.01f, 0.01f);
        poseStack.popPose();
    }
}

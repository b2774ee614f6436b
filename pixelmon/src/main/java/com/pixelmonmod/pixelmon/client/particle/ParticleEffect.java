package com.pixelmonmod.pixelmon.client.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * The behaviour of one ParticleArcanery: set up when the particle spawns, updated every tick, and
 * drawn either as the particle's textured quad or, for a custom renderer, by the effect itself.
 */
public abstract class ParticleEffect {

    public abstract void init(ParticleArcanery particle, Level world, double x, double y, double z, double vx, double vy, double vz, float size);

    public abstract void update(ParticleArcanery particle);

    /**
     * The texture of the particle's quad; null keeps whatever the previous draw bound.
     */
    public abstract ResourceLocation texture();

    /**
     * Whether the effect draws the particle itself in render instead of the particle's quad.
     */
    public boolean customRenderer() {
        return false;
    }

    /**
     * Called right before the particle is drawn, to set render state the effect needs.
     */
    public void preRender(ParticleArcanery particle, float partialTicks) {
    }

    /**
     * Draws the particle when customRenderer is true.
     */
    public void render(PoseStack matrix, ParticleArcanery particle, Tesselator tessellator, MultiBufferSource.BufferSource buffer, float partialTicks) {
    }

    /**
     * Called right after the particle is drawn, to undo what preRender set.
     */
    public void postRender(ParticleArcanery particle, float partialTicks) {
    }
}

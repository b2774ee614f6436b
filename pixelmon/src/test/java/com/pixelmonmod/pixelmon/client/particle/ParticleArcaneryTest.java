/*
 * Exercises ParticleArcanery on two paths: the queue that ParticleArcanery.dispatch drains, and
 * the particle engine's tick loop that drives an effect's update. Calling render on a particle
 * queues it. Dispatch then draws what is queued and clears the queue, reporting a count in
 * ParticleEvents.arcaneryParticleCount. AgingEffect supplies both a short lifetime and a draw
 * counter, so the test can tell a particle drawn by its effect's own render from one drawn in the
 * shared batch.
 */
package com.pixelmonmod.pixelmon.client.particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ParticleArcaneryTest {
    /**
     * Texture every AgingEffect reports; the dispatch test expects it bound to shader slot 0 after
     * drawing.
     */
    static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("pixelmon", "particles/test.png");

    /** Ages its particle each tick and removes it after three ticks; custom ones count their draws. */
    static class AgingEffect extends ParticleEffect {
        /**
         * Returned by customRenderer, deciding whether dispatch hands the particle to this
         * effect's render or draws it in the batch.
         */
        final boolean custom;
        int customDraws;

        AgingEffect(boolean custom) { this.custom = custom; }

        @Override
        public void init(ParticleArcanery particle, Level world, double x, double y, double z, double vx, double vy, double vz, float size) {
            // With lifetime 3 and the check age > lifetime in update, the particle survives ages 1
            // to 3 and is removed on the update that takes it to age 4.
            particle.setLifetime(3);
            particle.setSize(size);
        }

        @Override
        public void update(ParticleArcanery particle) {
            particle.incrementAge();
            if (particle.getAge() > particle.getLifetime()) particle.remove();
        }

        @Override
        public ResourceLocation texture() { return TEXTURE; }

        @Override
        public boolean customRenderer() { return custom; }

        @Override
        public void render(PoseStack matrix, ParticleArcanery particle, Tesselator tessellator, MultiBufferSource.BufferSource buffer, float partialTicks) {
            // Counts calls so the test can see that dispatch routed the custom particle here
            // exactly once per queued render.
            customDraws++;
        }
    }

    @Test
    void dispatchDrawsQueuedParticlesOnceAndCustomOnesThroughTheirEffect() {
        AgingEffect quadEffect = new AgingEffect(false), customEffect = new AgingEffect(true);
        ParticleArcanery quad = new ParticleArcanery(1, 2, 3, 0, 0, 0, quadEffect);
        ParticleArcanery custom = new ParticleArcanery(1, 2, 3, 0, 0, 0, customEffect);
        Camera camera = new Camera();
        quad.render(VertexConsumer.DROP, camera, 0.5F);
        custom.render(VertexConsumer.DROP, camera, 0.5F);
        // Upload count before dispatch, so the assertion below measures only this dispatch.
        int draws = BufferUploader.draws();

        ParticleArcanery.dispatch(new PoseStack(), Tesselator.getInstance(), 0.5F, new MultiBufferSource.BufferSource());
        // Two particles were queued but the count is 1, and the custom one shows up in customDraws
        // instead.
        assertEquals(1, ParticleEvents.arcaneryParticleCount);
        assertEquals(1, customEffect.customDraws);
        // One upload for the quad batch; the custom particle adds none, since AgingEffect.render
        // only counts.
        assertEquals(draws + 1, BufferUploader.draws());
        assertEquals(TEXTURE, RenderSystem.getShaderTexture(0));

        // The queue is emptied by each dispatch: a particle must be queued again to be drawn.
        ParticleArcanery.dispatch(new PoseStack(), Tesselator.getInstance(), 0.5F, new MultiBufferSource.BufferSource());
        assertEquals(0, ParticleEvents.arcaneryParticleCount);
        assertEquals(1, customEffect.customDraws);
    }

    @Test
    void particleLivesUntilItsEffectRemovesIt() {
        Minecraft minecraft = Minecraft.getInstance();
        // Construction already runs one tick of the effect.
        ParticleArcanery particle = new ParticleArcanery(0, 64, 0, 0, 0, 0, new AgingEffect(false));
        // Added so minecraft.tick drives the effect: age 1 after construction, 2 and 3 after two
        // ticks (3 is not above the lifetime of 3, so still alive), then 4 after the third tick,
        // which removes it.
        minecraft.particleEngine.add(particle);
        minecraft.tick();
        minecraft.tick();
        assertTrue(particle.isAlive());
        minecraft.tick();
        assertFalse(particle.isAlive());
        // Removal also takes the particle out of the engine's list, not only marking it dead.
        assertFalse(minecraft.particleEngine.particles().contains(particle));
    }
}

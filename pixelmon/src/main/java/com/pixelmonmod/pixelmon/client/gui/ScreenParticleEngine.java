package com.pixelmonmod.pixelmon.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Small textured particles drawn on a screen (such as the sparkles beside a maxed stat). A
 * particle lives for its maximum age in milliseconds; before each draw its update action may
 * change it (its alpha, for a fade), and it moves by its motion.
 */
public class ScreenParticleEngine {

    private final List<GuiParticle> particles = new ArrayList<>();

    public void addParticle(GuiParticle particle) {
        particles.add(particle);
    }

    public List<GuiParticle> getParticles() {
        return particles;
    }

    /**
     * Drops the particles past their age, then draws the others at their position moved by
     * (x + offsetX, y + offsetY). A texture given here replaces each particle's own.
     */
    public void drawAtOffset(GuiGraphics graphics, @Nullable ResourceLocation texture, float x, float y, float offsetX, float offsetY) {
        long now = Util.getMillis();
        particles.removeIf(particle -> particle.updateAge(now) >= particle.maxAge);
        for (GuiParticle particle : particles) {
            particle.onUpdate.accept(particle, graphics);
            ScreenHelper.drawImageQuad(texture != null ? texture : particle.texture, graphics,
                    x + offsetX + particle.x, y + offsetY + particle.y, particle.width, particle.height,
                    0, 0, 1, 1, particle.r, particle.g, particle.b, particle.a, particle.z);
        }
    }

    public static class GuiParticle {
        public final ResourceLocation texture;
        public float x;
        public float y;
        public float z;
        public float motionX;
        public float motionY;
        public float motionZ;
        public float r;
        public float g;
        public float b;
        public float a;
        public float width;
        public float height;
        /** Milliseconds since the particle was made. */
        public int age;
        public final int maxAge;
        private final BiConsumer<GuiParticle, GuiGraphics> onUpdate;
        private final long birth = Util.getMillis();
        private long lastUpdate = birth;

        public GuiParticle(ResourceLocation texture, float x, float y, float z, float motionX, float motionY, float motionZ,
                           float r, float g, float b, float a, float width, float height, int maxAge,
                           BiConsumer<GuiParticle, GuiGraphics> onUpdate) {
            this.texture = texture;
            this.x = x;
            this.y = y;
            this.z = z;
            this.motionX = motionX;
            this.motionY = motionY;
            this.motionZ = motionZ;
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
            this.width = width;
            this.height = height;
            this.maxAge = maxAge;
            this.onUpdate = onUpdate;
        }

        /** Ages the particle to the given time and moves it by its motion per millisecond passed. */
        int updateAge(long now) {
            long passed = now - lastUpdate;
            lastUpdate = now;
            x += motionX * passed;
            y += motionY * passed;
            z += motionZ * passed;
            age = (int) (now - birth);
            return age;
        }
    }
}

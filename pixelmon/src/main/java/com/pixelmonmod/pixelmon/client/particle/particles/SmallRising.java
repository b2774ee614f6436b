// A plain stand-in for the small rising particle effect: no part holds it, and the stand-in client
// draws nothing, so the particle ends at its first tick.
package com.pixelmonmod.pixelmon.client.particle.particles;

import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.ParticleEffect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class SmallRising extends ParticleEffect {
    public SmallRising(float r, float g, float b, float size) {
    }

    @Override
    public void init(ParticleArcanery particle, Level world, double x, double y, double z, double vx, double vy, double vz, float size) {
    }

    @Override
    public void update(ParticleArcanery particle) {
        particle.remove();
    }

    @Override
    public ResourceLocation texture() {
        return null;
    }
}

/*
 * Spawns a burst of dust particles around a den every 20 ticks while the den entity has data,
 * tinted with the context color. Burst size, spawn radius, height and velocities are read from the
 * graphics config on each burst, and the offsets come from the entity's own random source. The
 * effect holds no state, so one shared instance and a unit codec cover it.
 */
package com.pixelmonmod.pixelmon.battles.raids.render.effect;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.config.GraphicsConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.raids.render.DenParticleRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.DenParticleRenderEffectType;
import com.pixelmonmod.pixelmon.battles.raids.render.DenRenderContext;
import com.pixelmonmod.pixelmon.client.particle.particles.dust.DustParticleOptions;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import java.awt.Color;

import net.minecraft.util.RandomSource;

import org.joml.Vector3f;

public final class TeraDustDenParticleRenderEffect implements DenParticleRenderEffect {
    public static final TeraDustDenParticleRenderEffect INSTANCE = new TeraDustDenParticleRenderEffect();

    public static final MapCodec<TeraDustDenParticleRenderEffect> CODEC = MapCodec.unit(INSTANCE);

    private static final int PARTICLE_SPAWN_INTERVAL_TICKS = 20;
    private static final int COLOR_COMPONENT_MAX = 255;
    /**
     * Maps 0..255 channels to 0..1 floats: 255 gives 1.0, and 128 gives about 0.502.
     */
    private static final float COLOR_COMPONENT_NORMALIZER = 1.0F / COLOR_COMPONENT_MAX;
    private static final float DEN_DUST_PARTICLE_SCALE = 0.2F;
    private static final int DEN_DUST_PARTICLE_LIFETIME_TICKS = 200;

    private TeraDustDenParticleRenderEffect() {
    }

    @Override
    public DenParticleRenderEffectType<?> type() {
        return DenParticleRenderEffectType.TERA_DUST;
    }

    @Override
    public void render(final DenRenderContext context) {
        DenEntity entity = context.entity();
        // Fires on ticks 0, 20, 40 and so on; a den without data never spawns dust.
        if (entity.getData().isEmpty() || entity.tickCount % PARTICLE_SPAWN_INTERVAL_TICKS != 0) {
            return;
        }

        RandomSource random = entity.getRandom();
        GraphicsConfig.TeraDenBeamConfig config = PixelmonConfigProxy.getGraphics().getTeraDenBeam();
        Color color = context.color();

        for (int i = 0; i < config.getParticlesPerBurst(); i++) {
            double angle = random.nextDouble() * Math.PI * 2.0D;
            // The square root spreads points evenly over the disc's area; without it, points would
            // cluster toward the centre.
            double radius = Math.sqrt(random.nextDouble()) * config.getParticleSpawnRadius();
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;
            // Height lands in [min, min + range) above the entity.
            double yOffset = config.getParticleMinHeight() + random.nextDouble() * config.getParticleHeightRange();
            // Horizontal drift is centred on zero, in [-drift/2, drift/2) on each axis, while
            // vertical speed lies in [minRise, minRise + riseRange).
            double xSpeed = (random.nextDouble() - 0.5D) * config.getParticleHorizontalDrift();
            double ySpeed = config.getParticleMinRise() + random.nextDouble() * config.getParticleRiseRange();
            double zSpeed = (random.nextDouble() - 0.5D) * config.getParticleHorizontalDrift();

            entity.level().addParticle(
                    new DustParticleOptions(
                            new Vector3f(
                                    color.getRed() * COLOR_COMPONENT_NORMALIZER,
                                    color.getGreen() * COLOR_COMPONENT_NORMALIZER,
                                    color.getBlue() * COLOR_COMPONENT_NORMALIZER
                            ),
                            DEN_DUST_PARTICLE_SCALE,
                            DEN_DUST_PARTICLE_LIFETIME_TICKS
                    ),
                    entity.getX() + xOffset,
                    entity.getY() + yOffset,
                    entity.getZ() + zOffset,
                    xSpeed,
                    ySpeed,
                    zSpeed
            );
        }
    }
}

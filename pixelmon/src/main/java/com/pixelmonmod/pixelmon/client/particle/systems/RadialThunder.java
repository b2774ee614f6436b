/*
 * Draws vertical electric strokes over a disc of radius 4.5 centred on the middle of the block at
 * x, z. It tries 1000 points picked uniformly in the enclosing square and keeps only those inside
 * the disc, about π/4 of them, roughly 785. Each kept point gets a non-parent Electric in the
 * colour from extraData[0..2], with lifetime 5 to 14. It stretches as a line from the point to 8
 * blocks above it.
 */
package com.pixelmonmod.pixelmon.client.particle.systems;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.ParticleSystem;
import com.pixelmonmod.pixelmon.client.particle.particles.Electric;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class RadialThunder extends ParticleSystem {
    @Override
    @OnlyIn(Dist.CLIENT)
    public void execute(Minecraft mc, Level level, double x, double y, double z, float scaleMod, boolean entity, double... extraData) {
        double radius = 4.5;

        for (int i = 0; i < 1000; ++i) {
            // nextDouble() × 9 − 4.5 gives an offset in [−4.5, 4.5) around x + 0.5, which is also
            // the centre passed to the radius test.
            double posX = x + 0.5 + RandomHelper.getRandom().nextDouble() * radius * 2.0 - radius;
            // Heights vary within half a block either side of y.
            double posY = y + RandomHelper.getRandom().nextDouble() - 0.5;
            double posZ = z + 0.5 + RandomHelper.getRandom().nextDouble() * radius * 2.0 - radius;
            if (isParticleWithinRadius(x + 0.5, z + 0.5, posX, posZ, radius)) {
                Electric particle = new Electric(5 + RandomHelper.getRandom().nextInt(10), false, -90.0F, 0.0F, 6.0F, 0.0F, (float)extraData[0], (float)extraData[1], (float)extraData[2]);
                // The target 8 blocks up becomes the previous position, so the rendered line runs
                // from the point straight up by 8.
                ParticleArcanery newParticle = new ParticleArcanery(posX, posY, posZ, posX, posY + 8.0, posZ, particle);
                Minecraft.getInstance().particleEngine.add(newParticle);
            }
        }

    }

    /**
     * Compares distance in the horizontal plane only, and points exactly on the circle count as
     * inside.
     */
    public boolean isParticleWithinRadius(double x, double z, double posX, double posZ, double radius) {
        return Math.sqrt((x - posX) * (x - posX) + (z - posZ) * (z - posZ)) <= radius;
    }
}

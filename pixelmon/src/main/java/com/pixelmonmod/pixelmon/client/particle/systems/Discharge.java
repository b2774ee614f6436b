/*
 * Spawns 200 parent Electric particles around a point, each in a one-block-wide column 1 to 2
 * blocks above y. Each gets a lifetime of 13 to 16, a random pitch and yaw, speed 1 and inaccuracy
 * 0.5, so each one wanders and leaves a trail of line segments. extraData needs at least four
 * values. When the fourth is exactly 1.0, every channel of every particle is random; otherwise the
 * first three give red, green and blue.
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

public class Discharge extends ParticleSystem {
    @Override
    @OnlyIn(Dist.CLIENT)
    public void execute(Minecraft mc, Level level, double x, double y, double z, float scaleMod, boolean entity, double... extraData) {
        for(int i = 0; i < 200; ++i) {
            double posX = x - 0.5 + RandomHelper.getRandom().nextDouble();
            double posY = y + 1.0 + RandomHelper.getRandom().nextDouble();
            double posZ = z - 0.5 + RandomHelper.getRandom().nextDouble();
            // nextInt(4) returns 0 to 3, so the age is 13 to 16.
            int age = 13 + RandomHelper.getRandom().nextInt(4);
            float pitch = RandomHelper.getRandom().nextFloat() * 360.0F;
            float yaw = RandomHelper.getRandom().nextFloat() * 360.0F;
            // A shorter extraData throws here, because index 3 is read for every particle.
            float red = extraData[3] == 1.0 ? RandomHelper.getRandom().nextFloat() : (float)extraData[0];
            float green = extraData[3] == 1.0 ? RandomHelper.getRandom().nextFloat() : (float)extraData[1];
            float blue = extraData[3] == 1.0 ? RandomHelper.getRandom().nextFloat() : (float)extraData[2];
            Electric particle = new Electric(age, true, pitch, yaw, 1.0F, 0.5F, red, green, blue);
            // A parent draws nothing, and its first update overwrites the previous position, so
            // the zero target is never shown.
            ParticleArcanery newParticle = new ParticleArcanery(posX, posY, posZ, 0.0, 0.0, 0.0, particle);
            Minecraft.getInstance().particleEngine.add(newParticle);
        }

    }
}

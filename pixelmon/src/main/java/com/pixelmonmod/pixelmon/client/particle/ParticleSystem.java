package com.pixelmonmod.pixelmon.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

/**
 * A burst of particles spawned at once around a point, such as an attack's effect. extraData holds
 * the system's own values (colours, flags).
 */
public abstract class ParticleSystem {

    public abstract void execute(Minecraft mc, Level level, double x, double y, double z, float scaleMod, boolean entity, double... extraData);
}

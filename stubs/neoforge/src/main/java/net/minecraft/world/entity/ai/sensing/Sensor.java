// Stand-in for Minecraft's net.minecraft.world.entity.ai.sensing.Sensor (a mob brain's sense).
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.LivingEntity;

public abstract class Sensor<E extends LivingEntity> {
}

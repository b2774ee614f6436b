// Stand-in for Minecraft's net.minecraft.world.entity.ai.behavior.BehaviorControl (one thing a brain does:
// it starts when it can, then ticks until it says it is done).
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public interface BehaviorControl<E extends LivingEntity> {
    boolean tryStart(ServerLevel level, E entity, long gameTime);

    /** Ticks the running behaviour; false once it has stopped. */
    boolean tickOrStop(ServerLevel level, E entity, long gameTime);
}

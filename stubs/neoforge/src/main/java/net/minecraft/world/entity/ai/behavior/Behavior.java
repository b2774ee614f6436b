// Stand-in for Minecraft's net.minecraft.world.entity.ai.behavior.Behavior: the base of a brain's behaviours,
// here only its Status (a behaviour is stopped or running).
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;

public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    public enum Status {
        STOPPED,
        RUNNING
    }
}

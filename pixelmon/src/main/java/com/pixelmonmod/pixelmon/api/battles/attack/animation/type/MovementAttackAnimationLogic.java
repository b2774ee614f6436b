/*
 * Pushes the user's Pokémon entity with a fixed velocity as a short attack animation. play only
 * wraps this logic in a new animation and adds no context entries. Each tick sets the user
 * entity's velocity to the configured motion, and the animation finishes once its tick count
 * reaches 2.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationLogic;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationTypes;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * motion is the velocity vector given to the user's entity, in Minecraft's delta movement units of
 * blocks per tick.
 */
public record MovementAttackAnimationLogic(Vector3f motion) implements AttackAnimationLogic
{
    public static final MapCodec<MovementAttackAnimationLogic> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ExtraCodecs.VECTOR3F.fieldOf("motion").forGetter(o -> o.motion)
    ).apply(instance, MovementAttackAnimationLogic::new));

    @Override
    public MapCodec<? extends AttackAnimationLogic> codec()
    {
        return CODEC;
    }

    @Override
    public AttackAnimationType<? extends AttackAnimationLogic> type()
    {
        return AttackAnimationTypes.MOVEMENT;
    }

    @Override
    public AttackAnimation play(BattleController controller, PixelmonWrapper user, PixelmonWrapper target, Attack attack)
    {
        return new AttackAnimation(this, controller, user, target, attack);
    }

    @Override
    public void tick(AttackAnimation animation)
    {
        PixelmonWrapper user = animation.user();
        // If the user has no entity in the world the tick does nothing, yet the animation still
        // ends on schedule.
        if (user.getEntity() != null)
        {
            // This replaces the entity's current velocity rather than adding to it, so each tick
            // sets the same motion again.
            user.getEntity().setDeltaMovement(new Vec3(motion.x, motion.y, motion.z));
        }
    }

    @Override
    public boolean isFinished(AttackAnimation animation)
    {
        // The length is fixed: only the tick count ends the animation, whatever the motion or the
        // entity does.
        return animation.ticks() >= 2;
    }
}

/*
 * Moves an attack animation's modelled entity around a center position on a horizontal circle, at
 * a fixed height above the center. The angle grows linearly with the animation's tick count, so
 * the orbit speed stays constant, and start_degrees sets where the orbit begins.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransform;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransformType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.TargetPosition;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;

import org.joml.Vector3f;

public record OrbitAnimationTransform(TargetPosition center, float radius, float height, float degreesPerTick, float startDegrees) implements AnimationTransform {

    public static final MapCodec<OrbitAnimationTransform> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            TargetPosition.CODEC.fieldOf("center").forGetter(OrbitAnimationTransform::center),
            Codec.FLOAT.fieldOf("radius").forGetter(OrbitAnimationTransform::radius),
            Codec.FLOAT.optionalFieldOf("height", 0.0F).forGetter(OrbitAnimationTransform::height),
            Codec.FLOAT.fieldOf("degrees_per_tick").forGetter(OrbitAnimationTransform::degreesPerTick),
            Codec.FLOAT.optionalFieldOf("start_degrees", 0.0F).forGetter(OrbitAnimationTransform::startDegrees)
    ).apply(instance, OrbitAnimationTransform::new));

    @Override
    public AnimationTransformType<?> type() {
        return AnimationTransformType.ORBIT;
    }

    @Override
    public void tick(final ActiveBattleAnimation animation) {
        final AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        final Vector3f center = this.center().apply(animation);
        // Example: start 90 with 10 degrees per tick gives 120 degrees at tick 3; the angle is
        // never wrapped, which cos and sin tolerate.
        final float degrees = this.startDegrees() + animation.ticks() * this.degreesPerTick();
        final double radians = Math.toRadians(degrees);
        // Angle 0 lies along +x and 90 along +z, so with radius 2 at 0 degrees the entity sits at
        // center x + 2 with center z unchanged; a negative degrees_per_tick reverses the
        // direction.
        final double x = center.x + Math.cos(radians) * this.radius();
        final float y = center.y + this.height();
        final double z = center.z + Math.sin(radians) * this.radius();

        entity.setPos(x, y, z);
    }
}

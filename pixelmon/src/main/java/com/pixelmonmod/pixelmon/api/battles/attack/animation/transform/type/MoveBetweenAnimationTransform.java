/*
 * Moves the attack's animation entity along a straight line between two positions, one tick at a
 * time. Each tick resolves the start and end again from the running animation, so the path follows
 * targets that move. The easing turns the elapsed ticks and the duration into a progress fraction.
 * The entity is then placed at that point between start and end. The record stores no entity; it
 * reads the entity from the animation's context on every call.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransform;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransformType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.Easing;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.TargetPosition;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;

import org.joml.Vector3f;

/**
 * Carries the entity from the start position to the end position over the duration, at the pace
 * the easing gives (a projectile flying from the user to the target).
 */
public record MoveBetweenAnimationTransform(
        TargetPosition start,
        TargetPosition end,
        int duration,
        Easing easing
) implements AnimationTransform {

    /**
     * Start, end and duration must be present when decoding, but easing may be left out and then
     * falls back to LINEAR.
     */
    public static final MapCodec<MoveBetweenAnimationTransform> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    TargetPosition.CODEC.fieldOf("start").forGetter(MoveBetweenAnimationTransform::start),
                    TargetPosition.CODEC.fieldOf("end").forGetter(MoveBetweenAnimationTransform::end),
                    Codec.INT.fieldOf("duration").forGetter(MoveBetweenAnimationTransform::duration),
                    Easing.CODEC.optionalFieldOf("easing", Easing.LINEAR).forGetter(MoveBetweenAnimationTransform::easing)
            ).apply(instance, MoveBetweenAnimationTransform::new)
    );

    @Override
    public AnimationTransformType<?> type() {
        return AnimationTransformType.MOVE_BETWEEN;
    }

    @Override
    public void tick(final ActiveBattleAnimation animation) {
        final AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        final Vector3f startVec = this.start().apply(animation);
        final Vector3f endVec = this.end().apply(animation);
        // Progress picks the point on the path: 0 gives the start and 1 gives the end, whatever
        // curve the easing follows between them.
        final float progress = this.easing().apply(animation.ticks(), this.duration());
        // JOML's lerp computes start + (end - start) * progress and writes it into startVec: start
        // (0,0,0), end (10,0,0) and progress 0.25 give (2.5,0,0).
        final Vector3f position = startVec.lerp(endVec, progress);
        entity.setPos(position.x, position.y, position.z);
    }
}

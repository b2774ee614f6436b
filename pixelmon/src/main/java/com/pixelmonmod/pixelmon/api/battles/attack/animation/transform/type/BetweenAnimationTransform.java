/*
 * Stretches an attack animation's modelled entity along the line from a start position to an end
 * position. Each tick it resolves both positions and eases a growth progress over grow_duration
 * ticks. The mode turns that progress into a visible length. The entity is then placed at the
 * midpoint of the visible segment, turned to face the end, and scaled on its z axis by visible
 * length over base length.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransform;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransformType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.BetweenMode;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.Easing;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.TargetPosition;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;

import org.joml.Vector3f;

public record BetweenAnimationTransform(
        TargetPosition start,
        TargetPosition end,
        BetweenMode mode,
        float baseLength,
        int growDuration,
        Easing easing
) implements AnimationTransform {

    /**
     * Only start and end are required; the rest default to STRETCH, base length 1, grow duration 0
     * and LINEAR, and a grow duration of 0 makes progress 1 at once.
     */
    public static final MapCodec<BetweenAnimationTransform> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    TargetPosition.CODEC.fieldOf("start").forGetter(BetweenAnimationTransform::start),
                    TargetPosition.CODEC.fieldOf("end").forGetter(BetweenAnimationTransform::end),
                    BetweenMode.CODEC.optionalFieldOf("mode", BetweenMode.STRETCH).forGetter(BetweenAnimationTransform::mode),
                    Codec.FLOAT.optionalFieldOf("base_length", 1.0F).forGetter(BetweenAnimationTransform::baseLength),
                    Codec.INT.optionalFieldOf("grow_duration", 0).forGetter(BetweenAnimationTransform::growDuration),
                    Easing.CODEC.optionalFieldOf("easing", Easing.LINEAR).forGetter(BetweenAnimationTransform::easing)
            ).apply(instance, BetweenAnimationTransform::new)
    );

    @Override
    public AnimationTransformType<?> type() {
        return AnimationTransformType.BETWEEN;
    }

    @Override
    public void tick(final ActiveBattleAnimation animation) {
        final AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        final Vector3f startVec = this.start().apply(animation);
        final Vector3f endVec = this.end().apply(animation);
        // sub changes endVec in place, so from here on endVec and delta are the same vector,
        // holding end minus start.
        final Vector3f delta = endVec.sub(startVec);
        final float fullDistance = delta.length();

        // When the points nearly coincide there is no direction to normalise, so the entity just
        // sits at the start without being rotated or scaled.
        if (fullDistance <= 0.0001F) {
            entity.setPos(startVec.x, startVec.y, startVec.z);
            return;
        }

        final float progress = this.easing().apply(animation.ticks(), this.growDuration());
        final float visibleDistance = this.mode().resolveLength(fullDistance, this.baseLength(), progress);

        final Vector3f direction = delta.normalize(new Vector3f());
        // Example: start (0,0,0), end (0,0,10), STRETCH, grow duration 10, tick 5 and LINEAR give
        // progress 0.5, visible distance 5, visible end (0,0,5) and midpoint (0,0,2.5).
        final Vector3f visibleEnd = new Vector3f(startVec).add(new Vector3f(direction).mul(visibleDistance));
        final Vector3f midpoint = new Vector3f(startVec).add(visibleEnd).mul(0.5F);

        entity.setPos(midpoint.x, midpoint.y, midpoint.z);

        this.applyRotation(entity, direction);
        this.applyScale(entity, visibleDistance);
    }

    private void applyRotation(final AnimationEntity entity, final Vector3f direction) {
        final double horizontalLength = Math.sqrt(direction.x * direction.x + direction.z * direction.z);
        // A direction of +z gives atan2 of 90 degrees, so yaw 0, while +x gives yaw -90; pitch is
        // negative when the direction points upward.
        final float yaw = (float) Math.toDegrees(Math.atan2(direction.z, direction.x)) - 90.0F;
        final float pitch = (float) -Math.toDegrees(Math.atan2(direction.y, horizontalLength));

        entity.setRotation(new Vector3f(pitch, yaw, 0.0F));
    }

    private void applyScale(final AnimationEntity entity, final float visibleDistance) {
        // Floors the base length so a zero base length cannot divide by zero; with base length 1
        // and visible distance 5 the z scale is 5.
        final float safeBaseLength = Math.max(this.baseLength(), 0.0001F);
        final float zScale = visibleDistance / safeBaseLength;

        entity.setScale(new Vector3f(1.0F, 1.0F, zScale));
    }
}

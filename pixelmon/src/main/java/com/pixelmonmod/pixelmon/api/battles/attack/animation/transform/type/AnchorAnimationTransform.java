/*
 * Pins an attack animation's modelled entity to a target position, setting its coordinates again
 * on every tick so it follows the target as it moves.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransform;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransformType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.TargetPosition;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;

import org.joml.Vector3f;

public record AnchorAnimationTransform(TargetPosition target) implements AnimationTransform {
    public static final MapCodec<AnchorAnimationTransform> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(TargetPosition.CODEC.fieldOf("target").forGetter(AnchorAnimationTransform::target))
            .apply(instance, AnchorAnimationTransform::new));

    @Override
    public AnimationTransformType<?> type() {
        return AnimationTransformType.ANCHOR;
    }

    @Override
    public void tick(ActiveBattleAnimation animation) {
        // The entity is read from the animation's context and is expected to be present; no null
        // check is made.
        AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        // The position is the target's entity position plus the configured offset: a target at (4,
        // 64, 2) with offset (0, 1.5, 0) places the entity at (4, 65.5, 2).
        Vector3f pos = this.target.apply(animation);
        entity.setPos(pos.x, pos.y, pos.z);
    }
}

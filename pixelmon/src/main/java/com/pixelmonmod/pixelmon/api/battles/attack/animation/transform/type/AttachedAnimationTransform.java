/*
 * Keeps an attack animation's modelled entity attached to a target position by moving it there on
 * every tick. Only the entity's position is changed, never its rotation or scale.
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

public record AttachedAnimationTransform(TargetPosition target) implements AnimationTransform {
    public static final MapCodec<AttachedAnimationTransform> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    TargetPosition.CODEC.fieldOf("target").forGetter(AttachedAnimationTransform::target)
            ).apply(instance, AttachedAnimationTransform::new)
    );

    @Override
    public AnimationTransformType<?> type() {
        return AnimationTransformType.ATTACHED;
    }

    @Override
    public void tick(ActiveBattleAnimation animation) {
        // Looks up the entity stored in the animation context under the modelled attack animation
        // key; this relies on it being set before the transform ticks.
        AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        // Recomputed each tick from the participant's current entity position plus the offset.
        Vector3f pos = target().apply(animation);
        entity.setPos(pos.x, pos.y, pos.z);
    }
}

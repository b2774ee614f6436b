/*
 * Resolves a world position from a battle participant chosen by an animation target, plus a fixed
 * offset, recomputed each time apply is called.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.transform;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AnimationTarget;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import org.joml.Vector3f;

public record TargetPosition(AnimationTarget target, Vector3f offset) {
    public static final Codec<TargetPosition> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    AnimationTarget.CODEC.fieldOf("target").forGetter(TargetPosition::target),
                    PixelmonCodecs.VECTOR3F.fieldOf("offset").forGetter(TargetPosition::offset)
            ).apply(instance, TargetPosition::new)
    );

    /**
     * Accepts either a bare target, which gets a zero offset, or an object with target and offset;
     * encoding always writes the object form.
     */
    public static final Codec<TargetPosition> CODEC = Codec.either(
            AnimationTarget.CODEC,
            DIRECT_CODEC
    ).xmap(
            either -> either.map(target -> new TargetPosition(target, new Vector3f()), direct -> direct),
            Either::right
    );

    public Vector3f apply(ActiveBattleAnimation animation) {
        final PixelmonWrapper target = this.target.target(animation);
        // The resolved target is not null-checked here. The entity position is converted to a new
        // vector, and add changes that vector rather than the stored offset.
        final Vector3f position = target.getEntity().position().toVector3f();
        return position.add(offset);
    }
}

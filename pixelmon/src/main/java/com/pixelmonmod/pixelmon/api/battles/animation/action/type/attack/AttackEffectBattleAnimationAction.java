/*
 * One-shot action that sends an attack particle effect from the user to the target on the first
 * tick of its run. The effect data, and whether each end of the effect sits on the ground, come
 * from animation data.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;

public record AttackEffectBattleAnimationAction(AttackAnimationData effect, boolean groundedStartPosition, boolean groundedEndPosition) implements BattleAnimationAction {

    /**
     * The effect is decoded through BattleAttackEffect.CODEC, which turns the data into JSON and
     * parses it with Gson.
     */
    public static final MapCodec<AttackEffectBattleAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BattleAttackEffect.CODEC.fieldOf("effect").forGetter(AttackEffectBattleAnimationAction::effect),
            Codec.BOOL.fieldOf("grounded_start_position").forGetter(AttackEffectBattleAnimationAction::groundedStartPosition),
            Codec.BOOL.fieldOf("grounded_end_position").forGetter(AttackEffectBattleAnimationAction::groundedEndPosition)
    ).apply(instance, AttackEffectBattleAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.ATTACK_EFFECT;
    }

    @Override
    public void tick(final BattleAnimationInstance animation) {
        // Only tick 0 sends, so the effect fires once. The inherited isFinished ends the run as
        // soon as the tick count is above zero.
        if (animation.ticks() == 0) {
            BattleAttackEffect.send(
                    animation,
                    this.effect(),
                    this.groundedStartPosition(),
                    this.groundedEndPosition()
            );
        }
    }

}

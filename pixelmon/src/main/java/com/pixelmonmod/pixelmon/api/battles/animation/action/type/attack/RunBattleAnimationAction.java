/*
 * Moves the attacking Pokémon's entity across the ground toward its target during a battle
 * animation, spreading the gap, less one block, evenly over the ticks left. Each tick recomputes
 * the flat offset from toTarget, so a target that shifts is still followed. isFinished ends the
 * action once the animation's tick count reaches the duration, which CODEC reads from data.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;

/**
 * Makes the user run up to the target.
 */
public record RunBattleAnimationAction(int durationTicks) implements BattleAnimationAction {

    /**
     * Decodes from a map with one integer field, for example {"duration_ticks": 10}.
     */
    public static final MapCodec<RunBattleAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("duration_ticks").forGetter(RunBattleAnimationAction::durationTicks)
    ).apply(instance, RunBattleAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.RUN;
    }

    /**
     * Runs at the target over the duration, stopping a block short of it.
     */
    @Override
    public void tick(final BattleAnimationInstance animation) {
        final Vec3 way = toTarget(animation);
        if (way == null || animation.ticks() >= this.durationTicks) {
            return;
        }
        // The step length is (distance - 1) / ticksLeft. With distance 5 and 10 ticks left the
        // user moves 0.4 blocks. If that step lands fully and ticks() rises by one, the next tick
        // gives 3.6 / 9 = 0.4 again, so the speed stays even and the user ends one block short.
        final double distance = way.length();
        // Within one block nothing moves, which also keeps a zero distance out of the divisor
        // below.
        if (distance <= 1.0D) {
            return;
        }
        final int ticksLeft = Math.max(1, this.durationTicks - animation.ticks());
        animation.user().getEntity().move(MoverType.SELF, way.scale((distance - 1.0D) / distance / ticksLeft));
    }

    @Override
    public boolean isFinished(final BattleAnimationInstance animation) {
        return animation.ticks() >= this.durationTicks;
    }

    /**
     * The horizontal way from the user's entity to the target's; null when either has no entity
     * or the user targets itself.
     */
    private static Vec3 toTarget(final BattleAnimationInstance animation) {
        final PixelmonWrapper user = animation.user();
        final PixelmonWrapper target = animation.target();
        if (user == null || target == null || user == target || user.getEntity() == null || target.getEntity() == null) {
            return null;
        }
        final PixelmonEntity userEntity = user.getEntity();
        final PixelmonEntity targetEntity = target.getEntity();
        return new Vec3(targetEntity.getX() - userEntity.getX(), 0.0D, targetEntity.getZ() - userEntity.getZ());
    }
}

/*
 * Animates a lunge. On each tick the user's entity moves a fixed horizontal step towards the
 * target, then the same step back. STEPS caches that step per animation instance, so it is worked
 * out from the positions at the first moving tick and stays fixed while the user moves. cleanUp
 * drops the cached step, and the action counts as finished once the animation's tick count reaches
 * the duration.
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

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Moves the user a little way towards the target and back, as it attacks.
 */
public record MovementBattleAnimationAction(int durationTicks) implements BattleAnimationAction {

    /**
     * Weak keys let an instance that is never cleaned up be released by garbage collection. The
     * synchronized wrapper guards access from more than one thread.
     */
    private static final Map<BattleAnimationInstance, Vec3> STEPS = Collections.synchronizedMap(new WeakHashMap<>());

    public static final MapCodec<MovementBattleAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("duration_ticks").forGetter(MovementBattleAnimationAction::durationTicks)
    ).apply(instance, MovementBattleAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.ATTACK_MOVEMENT;
    }

    /**
     * Steps towards the target for the first half of the duration and back for the second half,
     * covering a third of the way each time.
     */
    @Override
    public void tick(final BattleAnimationInstance animation) {
        final Vec3 way = toTarget(animation);
        // A duration of 0 or 1 gives half 0, which leaves no ticks for going out and coming back,
        // so nothing moves.
        if (way == null || this.durationTicks <= 1) {
            return;
        }
        final int half = this.durationTicks / 2;
        final int ticks = animation.ticks();
        // With an odd duration the last tick makes no move, so the outward and return tick counts
        // stay equal. Duration 11 gives half 5, and tick 10 is skipped.
        if (ticks >= 2 * half) {
            return;
        }
        // Example: duration 10 gives half 5. A way of 6 blocks east gives a step of 6/3/5 = 0.4
        // blocks, so ticks 0 to 4 go 2 blocks out and ticks 5 to 9 come 2 back.
        final Vec3 step = STEPS.computeIfAbsent(animation, a -> way.scale(1.0D / 3.0D / Math.max(1, half)));
        animation.user().getEntity().move(MoverType.SELF, ticks < half ? step : step.scale(-1.0D));
    }

    @Override
    public void cleanUp(final BattleAnimationInstance animation) {
        STEPS.remove(animation);
    }

    @Override
    public boolean isFinished(final BattleAnimationInstance animation) {
        // Finishes by tick count alone, even when toTarget returned null and nothing moved.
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
        // Y is set to zero so the lunge stays level whatever the height difference between the two
        // entities.
        return new Vec3(targetEntity.getX() - userEntity.getX(), 0.0D, targetEntity.getZ() - userEntity.getZ());
    }
}

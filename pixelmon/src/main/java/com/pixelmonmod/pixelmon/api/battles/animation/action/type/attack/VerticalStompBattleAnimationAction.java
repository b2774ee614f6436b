/*
 * Lifts the user straight up for the first half of its duration, then drops it by the same height
 * while closing the horizontal gap to its target down to one block. Each tick recomputes the flat
 * offset from toTarget. isFinished ends the action when the animation's tick count reaches the
 * duration.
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
 * Makes the user leap up and stomp down onto the target.
 */
public record VerticalStompBattleAnimationAction(int durationTicks) implements BattleAnimationAction {

    public static final MapCodec<VerticalStompBattleAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("duration_ticks").forGetter(VerticalStompBattleAnimationAction::durationTicks)
    ).apply(instance, VerticalStompBattleAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.VERTICAL_STOMP;
    }

    /**
     * Jumps up over the first half of the duration and comes down on the target over the second.
     */
    @Override
    public void tick(final BattleAnimationInstance animation) {
        final Vec3 way = toTarget(animation);
        // A duration of 0 or 1 produces no movement, so half below is always at least 1.
        if (way == null || this.durationTicks <= 1) {
            return;
        }
        // Integer halving puts the odd tick in the fall. Duration 7 gives half 3, so ticks 0 to 2
        // rise 1.5 / 3 = 0.5 each and ticks 3 to 6 fall 1.5 / 4 = 0.375 each; both total 1.5
        // blocks.
        final int half = this.durationTicks / 2;
        final double rise = 1.5D / Math.max(1, half);
        if (animation.ticks() < half) {
            animation.user().getEntity().move(MoverType.SELF, new Vec3(0.0D, rise, 0.0D));
        } else if (animation.ticks() < this.durationTicks) {
            final double distance = way.length();
            // The horizontal part matches the run action: its length is (distance - 1) / ticks
            // left, so distance 3 with 4 ticks left gives 0.5. Inside one block it stays put,
            // which avoids dividing by a zero distance.
            final Vec3 forward = distance <= 1.0D ? Vec3.ZERO : way.scale((distance - 1.0D) / distance / Math.max(1, this.durationTicks - animation.ticks()));
            animation.user().getEntity().move(MoverType.SELF, new Vec3(forward.x, -1.5D / (this.durationTicks - half), forward.z));
        }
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

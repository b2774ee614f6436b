/*
 * Makes the user leap at the target. On tick 0 it pushes the user toward the target, and on tick
 * 13 it pushes again if the user is on the ground or cannot fly. An airborne flyer moves straight
 * along the offset to the target and nudges the target the same way. Others hop with a fixed
 * upward push plus part of their current motion. The run lasts durationTicks ticks.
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

import net.minecraft.util.Mth;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;

public record LeapForwardBattleAnimationAction(int durationTicks) implements BattleAnimationAction {

    /**
     * DIST_MOD, roughly 0.4, scales the horizontal pull toward the target in a hop; DELTA_MOD,
     * roughly 0.2, is the share of the user's current X and Z motion added to it.
     */
    private static final double DIST_MOD = 0.4000000059604645D;
    private static final double DELTA_MOD = 0.200000002980232D;

    public static final MapCodec<LeapForwardBattleAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("duration_ticks").forGetter(LeapForwardBattleAnimationAction::durationTicks)
    ).apply(instance, LeapForwardBattleAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.LEAP_FORWARD;
    }

    @Override
    public void tick(final BattleAnimationInstance animation) {
        // Reference comparison: when the user targets itself there is nowhere to leap, so nothing
        // moves.
        if (animation.user() == animation.target()) {
            return;
        }

        // Leap on the first tick, then leap again at tick 13 unless the user is an airborne flyer
        if (animation.ticks() == 0 || animation.ticks() == 13 && this.shouldHopBack(animation)) {
            this.moveEntities(animation);
        }
    }

    @Override
    public boolean isFinished(final BattleAnimationInstance animation) {
        // Uses >=, so a duration of 0 already counts as finished at tick 0.
        return animation.ticks() >= this.durationTicks;
    }

    private boolean shouldHopBack(final BattleAnimationInstance animation) {
        final PixelmonWrapper user = animation.user();
        final PixelmonEntity userEntity = user == null ? null : user.getEntity();
        // False when the user or its entity is missing, so tick 13 then does nothing.
        return user != null && userEntity != null
                && (!user.getForm().getMovement().canFly() || userEntity.onGround());
    }

    private void moveEntities(final BattleAnimationInstance animation) {
        final PixelmonWrapper user = animation.user();
        final PixelmonWrapper target = animation.target();
        final PixelmonEntity userEntity = user == null ? null : user.getEntity();
        final PixelmonEntity targetEntity = target == null ? null : target.getEntity();
        if (user == null || userEntity == null || targetEntity == null) {
            return;
        }

        final double xDist = targetEntity.getX() - userEntity.getX();
        final double yDist = targetEntity.getY() - userEntity.getY();
        final double zDist = targetEntity.getZ() - userEntity.getZ();
        // Only X and Z set the distance. The 0.01 floor keeps the factor finite when both entities
        // stand at the same X and Z. Example: xDist 3 and zDist 4 give a distance of 5 and a
        // factor of 0.2.
        final float distFactor = 1.0F / Math.max(0.01F, Mth.sqrt((float)(xDist * xDist + zDist * zDist)));

        final Vec3 movementVector;
        // An airborne flyer moves along the whole offset times the factor. With the example above
        // and yDist 2 the vector is (0.6, 0.4, 0.8). Y is scaled by the horizontal factor too, so
        // the vector is longer than 1 whenever there is a height difference.
        if (user.getForm().getMovement().canFly() && !userEntity.onGround()) {
            movementVector = new Vec3(
                    xDist * distFactor,
                    yDist * distFactor,
                    zDist * distFactor
            );
        } else {
            // Hop: with the example and no current motion this is (0.24, 0.4, 0.32). Current X and
            // Z motion adds about a fifth of itself on top.
            movementVector = new Vec3(
                    xDist * distFactor * DIST_MOD + userEntity.getDeltaMovement().x * DELTA_MOD,
                    0.4D,
                    zDist * distFactor * DIST_MOD + userEntity.getDeltaMovement().z * DELTA_MOD
            );
        }

        // Both cases are scaled by 1.2, so the hop above becomes (0.288, 0.48, 0.384), and the
        // flyer vector becomes (0.72, 0.48, 0.96).
        userEntity.move(MoverType.SELF, movementVector.scale(1.2D));
        // The flyer check runs again after the user has moved, so a flyer that lands during this
        // move does not push the target. Otherwise the target moves by a fifth of the unscaled
        // vector, in the same direction as the user.
        if (user.getForm().getMovement().canFly() && !userEntity.onGround()) {
            targetEntity.move(MoverType.SELF, movementVector.scale(0.2D));
        }
    }

}

package com.pixelmonmod.pixelmon.api.battles.animation.action.type.camera;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBackedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.client.camera.target.CameraTarget;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Places the battle camera at one subject and points it at another for a fixed number of ticks,
 * restoring the previous view afterwards.
 */
public record BattleCameraAnimationAction(
        BattleAnimationSubject camera,
        BattleAnimationSubject focus,
        Vec3 cameraOffset,
        Vec3 focusOffset,
        CameraOffsetMode cameraOffsetMode,
        CameraOffsetMode focusOffsetMode,
        int durationTicks
) implements ClientBackedBattleAnimationAction {

    /**
     * Only camera, focus and duration_ticks are required. Offsets default to zero and both modes
     * default to WORLD, matching the three-argument constructor.
     */
    public static final MapCodec<BattleCameraAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BattleAnimationSubject.CODEC.fieldOf("camera").forGetter(BattleCameraAnimationAction::camera),
            BattleAnimationSubject.CODEC.fieldOf("focus").forGetter(BattleCameraAnimationAction::focus),
            Vec3.CODEC.optionalFieldOf("camera_offset", Vec3.ZERO).forGetter(BattleCameraAnimationAction::cameraOffset),
            Vec3.CODEC.optionalFieldOf("focus_offset", Vec3.ZERO).forGetter(BattleCameraAnimationAction::focusOffset),
            CameraOffsetMode.CODEC.optionalFieldOf("camera_offset_mode", CameraOffsetMode.WORLD).forGetter(BattleCameraAnimationAction::cameraOffsetMode),
            CameraOffsetMode.CODEC.optionalFieldOf("focus_offset_mode", CameraOffsetMode.WORLD).forGetter(BattleCameraAnimationAction::focusOffsetMode),
            Codec.INT.fieldOf("duration_ticks").forGetter(BattleCameraAnimationAction::durationTicks)
    ).apply(instance, BattleCameraAnimationAction::new));

    /**
     * Creates a camera action using world-relative offsets.
     *
     * @param camera camera position subject
     * @param focus camera target subject
     * @param durationTicks duration in ticks
     */
    public BattleCameraAnimationAction(BattleAnimationSubject camera, BattleAnimationSubject focus, int durationTicks) {
        this(camera, focus, Vec3.ZERO, Vec3.ZERO, CameraOffsetMode.WORLD, CameraOffsetMode.WORLD, durationTicks);
    }

    /** {@inheritDoc} */
    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    /** {@inheritDoc} */
    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.CAMERA;
    }

    /** {@inheritDoc} */
    @OnlyIn(Dist.CLIENT)
    @Override
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        Minecraft minecraft = context.minecraft();
        CameraEntity camera = context.camera();
        // With no camera entity nothing is changed, so no cleanup is registered either.
        if (camera == null) {
            return ClientBattleAnimationPlayback.NONE;
        }

        // The prior target, view entity, GUI flag and camera type are captured before anything
        // changes, so the cleanup can restore each of them.
        CameraTarget previousTarget = camera.getCameraTarget();
        Entity previousViewEntity = minecraft.getCameraEntity();
        boolean previousHideGui = minecraft.options.hideGui;
        CameraType previousCameraType = minecraft.options.getCameraType();

        // If the context yields no target for the focus, the camera keeps its previous target.
        context.cameraTarget(focus, resolveOffset(context, focus, focusOffset, focusOffsetMode))
                .ifPresent(camera::setTarget);
        context.applyCameraPosition(camera, this.camera, resolveOffset(context, this.camera, cameraOffset, cameraOffsetMode));
        minecraft.setCameraEntity(camera);
        minecraft.options.hideGui = true;
        // First person makes the view render from the camera entity itself rather than from behind
        // it.
        minecraft.options.setCameraType(CameraType.FIRST_PERSON);

        return ClientBattleAnimationPlayback.cleanup(() -> {
            // The cleanup reads ClientProxy.camera when it runs, not the captured camera. If that
            // is null, the target is not restored, but the view and options still are.
            if (ClientProxy.camera != null) {
                ClientProxy.camera.setTarget(previousTarget);
            }

            // If there was no previous view entity, the view falls back to the local player.
            minecraft.setCameraEntity(previousViewEntity != null ? previousViewEntity : minecraft.player);
            minecraft.options.hideGui = previousHideGui;
            minecraft.options.setCameraType(previousCameraType);
        });
    }

    /** {@inheritDoc} */
    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // A duration of zero or less counts as finished from the first check.
        return animation.ticks() >= durationTicks;
    }

    /**
     * Converts a data-driven offset into world-space using the requested camera offset mode.
     *
     * @param context current client animation context
     * @param subject subject whose entity drives relative offsets
     * @param offset data-authored offset
     * @param mode offset mode to apply
     * @return resolved world-space offset
     */
    @OnlyIn(Dist.CLIENT)
    private Vec3 resolveOffset(ClientBattleAnimationContext context, BattleAnimationSubject subject, Vec3 offset, CameraOffsetMode mode) {
        // WORLD offsets are used as authored. Relative modes also fall back to the raw offset when
        // the subject has no entity.
        if (mode == CameraOffsetMode.WORLD) {
            return offset;
        }

        Entity entity = context.entity(subject);
        if (entity == null) {
            return offset;
        }

        Vec3 forward = forwardDirection(context, subject, entity, mode);
        double forwardDistance = forwardDistance(context, subject, entity, offset.z, mode);
        // Right is forward turned a quarter on the horizontal plane. For example, forward (0,0,1)
        // gives right (1,0,0). x moves along right, y is added straight up without rotation, and z
        // moves along forward by the possibly clamped distance.
        Vec3 right = new Vec3(forward.z, 0.0D, -forward.x);
        return right.scale(offset.x)
                .add(0.0D, offset.y, 0.0D)
                .add(forward.scale(forwardDistance));
    }

    /**
     * Resolves the local forward direction used by subject-relative camera offsets.
     *
     * @param context current client animation context
     * @param subject authored subject
     * @param entity resolved subject entity
     * @param mode offset mode being applied
     * @return horizontal forward vector
     */
    @OnlyIn(Dist.CLIENT)
    private Vec3 forwardDirection(ClientBattleAnimationContext context, BattleAnimationSubject subject, Entity entity, CameraOffsetMode mode) {
        // OPPOSING_SUBJECT faces from the subject toward the opposing entity. It falls back to the
        // entity's yaw when there is no opposing subject or entity, or when the two share a
        // horizontal position.
        if (mode == CameraOffsetMode.OPPOSING_SUBJECT) {
            BattleAnimationSubject opposing = opposingSubject(subject);
            if (opposing != null) {
                Entity opposingEntity = context.entity(opposing);
                if (opposingEntity != null) {
                    Vec3 direction = horizontalDirection(entity.position(), opposingEntity.position());
                    if (direction != null) {
                        return direction;
                    }
                }
            }
        }

        // Living entities use body rotation, others their Y rotation. Yaw 0 gives (0,0,1) and yaw
        // 90 gives (-1,0,0).
        double yaw = Math.toRadians(entity instanceof LivingEntity livingEntity ? livingEntity.yBodyRot : entity.getYRot());
        return new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw));
    }

    /**
     * Resolves the forward distance for subject-relative camera offsets.
     * <p>
     * Opposing-subject offsets are clamped to keep a clearance from that subject.
     *
     * @param context current client animation context
     * @param subject authored subject
     * @param entity resolved subject entity
     * @param requestedDistance data-authored forward distance
     * @param mode offset mode being applied
     * @return final forward distance in blocks
     */
    @OnlyIn(Dist.CLIENT)
    private double forwardDistance(ClientBattleAnimationContext context, BattleAnimationSubject subject, Entity entity, double requestedDistance, CameraOffsetMode mode) {
        // Only positive forward distances in OPPOSING_SUBJECT mode are clamped. Zero or backward
        // distances pass through unchanged.
        if (mode != CameraOffsetMode.OPPOSING_SUBJECT || requestedDistance <= 0.0D) {
            return requestedDistance;
        }

        BattleAnimationSubject opposing = opposingSubject(subject);
        if (opposing == null) {
            return requestedDistance;
        }

        Entity opposingEntity = context.entity(opposing);
        if (opposingEntity == null) {
            return requestedDistance;
        }

        Vec3 direction = horizontalDirection(entity.position(), opposingEntity.position());
        if (direction == null) {
            return requestedDistance;
        }

        double horizontalDistance = horizontalDistance(entity.position(), opposingEntity.position());
        // Example: 10 blocks apart with an opposing width of 1 gives clearance max(3.25, 2.5) =
        // 3.25. The limit is then min(6.75, 4.2) = 4.2. At 4 blocks the limit min(0.75, 1.68) is
        // at most 1.5, so it becomes max(0.75, 1.4) = 1.4.
        double clearance = Math.max(3.25D, opposingEntity.getBbWidth() + 1.5D);
        double maxDistance = Math.min(horizontalDistance - clearance, horizontalDistance * 0.42D);
        if (maxDistance <= 1.5D) {
            maxDistance = Math.max(0.75D, horizontalDistance * 0.35D);
        }
        return Math.min(requestedDistance, maxDistance);
    }

    /**
     * Returns the subject opposite to the given one.
     *
     * @param subject authored subject
     * @return opposing subject, or {@code null} when no opposing subject exists
     */
    @Nullable
    private BattleAnimationSubject opposingSubject(BattleAnimationSubject subject) {
        // BATTLE has no opposing subject, so callers fall back to unclamped, yaw-based behaviour.
        return switch (subject) {
            case USER -> BattleAnimationSubject.TARGET;
            case TARGET -> BattleAnimationSubject.USER;
            case BATTLE -> null;
        };
    }

    /**
     * The vertical difference is dropped. Returns null when the horizontal separation is under
     * 0.01 blocks, since there is no usable direction to normalize.
     */
    @Nullable
    private static Vec3 horizontalDirection(Vec3 from, Vec3 to) {
        Vec3 direction = to.subtract(from);
        direction = new Vec3(direction.x, 0.0D, direction.z);
        return direction.lengthSqr() < 0.0001D ? null : direction.normalize();
    }

    private static double horizontalDistance(Vec3 from, Vec3 to) {
        double dx = to.x - from.x;
        double dz = to.z - from.z;
        return Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * Describes how camera offsets are interpreted before they are applied.
     */
    public enum CameraOffsetMode {
        /** World-space offset. */
        WORLD,
        /** Offset relative to the subject's facing direction. */
        SUBJECT_FACING,
        /** Offset relative to the opposing subject. */
        OPPOSING_SUBJECT;

        /**
         * Names are read in any case and written lowercase. An unknown name produces a codec error.
         */
        public static final Codec<CameraOffsetMode> CODEC = Codec.STRING.comapFlatMap(value -> {
            try {
                return DataResult.success(CameraOffsetMode.valueOf(value.toUpperCase(Locale.ROOT)));
            } catch (IllegalArgumentException e) {
                return DataResult.error(() -> "Unknown camera offset mode: " + value);
            }
        }, value -> value.name().toLowerCase(Locale.ROOT));
    }
}

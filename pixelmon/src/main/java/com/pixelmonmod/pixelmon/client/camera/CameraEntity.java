/*
 * Supplies an invisible client-side living entity that serves as the viewpoint for battle and
 * evolution scenes. It holds no equipment, ignores pushing, and keeps a CameraTarget plus a
 * CameraMovement. setTarget asks that movement to reposition the camera. On each tick it checks
 * its mode and removes itself once its scene ends: a finished battle, or the evolution screen no
 * longer being open. smoothLookAt aims the camera at a point by setting pitch and yaw directly.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.camera.movement.CameraMovement;
import com.pixelmonmod.pixelmon.client.camera.movement.PlayerControlledMovement;
import com.pixelmonmod.pixelmon.client.camera.target.CameraTarget;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CameraEntity extends LivingEntity {
    /**
     * A single shared box is returned for every pose, so the bounds never change with pose.
     */
    private static final AABB EMPTY = AABB.of(new BoundingBox(0, 0, 0, 0, 0, 0));

    private CameraTarget target;
    /**
     * Public and mutable; tick reads it each time to pick which end-of-scene check applies.
     */
    public CameraMode mode;
    private CameraMovement movement;

    public CameraEntity(Level world) {
        this(world, CameraMode.Battle);
    }

    public CameraEntity(EntityType<CameraEntity> type, Level world) {
        this(type, world, CameraMode.Battle);
    }

    public CameraEntity(Level world, CameraMode mode) {
        this(EntityRegistration.CAMERA.get(), world, mode);
    }

    public CameraEntity(EntityType<CameraEntity> type, Level world, CameraMode mode) {
        super(type, world);
        this.mode = mode;
        // Every camera starts with player-controlled movement; setMovement can replace it later.
        this.movement = new PlayerControlledMovement(world, this);
    }


    public void setMovement(CameraMovement movement) {
        this.movement = movement;
    }

    @Override
    public void tick() {
        super.tick();
        // Once the camera is removed or dead, the end-of-scene check is skipped.
        if (!isAlive()) return;

        if ((mode == CameraMode.Battle && ClientProxy.battleManager.battleEnded) ||
                (mode == CameraMode.Evolution && !(Minecraft.getInstance().screen instanceof EvolveScreen))) {
            // Marks the entity removed, so the isAlive guard above stops this check on later
            // ticks.
            removeAfterChangingDimensions();
        }
    }

    @Override
    public HumanoidArm getMainArm() {
        return null;
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return List.of();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot pSlot) {
        return ItemStack.EMPTY;
    }

    @Override
    public void setItemSlot(EquipmentSlot pSlot, ItemStack pStack) {

    }

    @Override
    public void push(Entity pEntity) {

    }

    @Override
    public void push(double pX, double pY, double pZ) {

    }

    @Override
    protected void pushEntities() {

    }

    @Override
    public AABB getLocalBoundsForPose(Pose pose) {
        return EMPTY;
    }


    /**
     * The target is stored first and the current movement is then asked to reposition. A movement
     * swapped in later is not updated until the next setTarget.
     */
    public void setTarget(CameraTarget cameraTarget) {
        this.target = cameraTarget;
        movement.updatePosition();
    }

    @Nullable
    public CameraTarget getCameraTarget() {
        return target;
    }

    /**
     * Pitch is the negated elevation angle in degrees and yaw is the planar angle minus 90.
     * Example: a target 1 up and 1 away along +z gives dx=0, dz=1, horizontal 1. Pitch is
     * -atan2(1,1) = -45, so the camera looks up. Yaw is atan2(1,0) = 90, minus 90, which is 0.
     * Head yaw always follows yaw.
     */
    public void smoothLookAt(Vec3 position) {
        Vec3 cameraPosition = position();
        double dx = position.x - cameraPosition.x;
        double dy = position.y - cameraPosition.y;
        double dz = position.z - cameraPosition.z;
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        this.setXRot(Mth.wrapDegrees((float)(-(Mth.atan2(dy, horizontalDistance) * 180.0 / Mth.PI))));
        this.setYRot(Mth.wrapDegrees((float)(Mth.atan2(dz, dx) * 180.0 / Mth.PI) - 90.0F));
        this.setYHeadRot(this.getYRot());
        // When yaw flips sign since the last tick, for example from -179 to 179, the previous head
        // and body rotations are snapped to the new value. Interpolation then has no long sweep to
        // draw.
        if (this.yRot > 0.0F && this.yRotO < 0.0F || this.yRot < 0.0F && this.yRotO > 0.0F) {
            this.yHeadRotO = this.yHeadRot;
            this.yBodyRot = this.yHeadRot;
            this.yBodyRotO = this.yBodyRot;
        }
    }

    public CameraMovement getMovement() {
        return movement;
    }
}

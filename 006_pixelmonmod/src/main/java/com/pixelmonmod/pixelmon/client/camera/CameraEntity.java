/*
 * Client-side living entity that acts as a camera for the battle or evolution views. The
 * constructor picks a movement strategy from the graphics config. Each update either removes the
 * entity once its mode's end condition holds, or hands control to that movement.
 * updatePositionAndRotation turns the entity toward the current CameraTarget. The equipment
 * methods report nothing held and discard writes, so the camera never carries items.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.camera.movement.CameraMovement;
import com.pixelmonmod.pixelmon.client.camera.movement.PlayerControlledMovement;
import com.pixelmonmod.pixelmon.client.camera.movement.PositionedMovement;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.command.arguments.EntityAnchorArgument;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class CameraEntity extends LivingEntity {
    /**
     * Point the camera faces; it is null until setTarget runs, and updatePositionAndRotation does
     * nothing while it is null or reports itself invalid.
     */
    private CameraTarget target;
    /**
     * Public and read on every update to pick the removal rule: Battle ends on the battle
     * manager's battleEnded flag, and Evolution ends once the open screen is no longer an
     * EvolveScreen.
     */
    public CameraMode mode;
    /**
     * Chosen once in the constructor and never replaced, so later config changes do not affect an
     * existing camera.
     */
    private CameraMovement movement;

    public CameraEntity(World worldIn) {
        this(worldIn, CameraMode.Battle);
    }
    
    public CameraEntity(EntityType<CameraEntity> type, World worldIn) {
    	this(type, worldIn, CameraMode.Battle);
    }

    /**
     * Resolves the registered camera entity type, so callers need only a world and a mode.
     */
    public CameraEntity(World worldIn, CameraMode mode) {
        this(EntityRegistration.CAMERA.get(), worldIn, mode);
    }
    
    public CameraEntity(EntityType<CameraEntity> type, World worldIn, CameraMode mode) {
        super(type, worldIn);
        this.mode = mode;
        // Both strategies receive this entity, so they can move it and read its target.
        if (PixelmonConfigProxy.getGraphics().isPlayerControlCamera())
        	this.movement = new PlayerControlledMovement(worldIn, this);
        else
        	this.movement = new PositionedMovement(worldIn, this);
    }

    @Override 
    public void func_70071_h_() {
        super.func_70071_h_();
        // The mode check only runs while func_70089_S holds, so a camera already removed is not
        // removed again; returning skips the movement update for this call.
        if (this.func_70089_S() && (mode == CameraMode.Battle && ClientProxy.battleManager.battleEnded || mode == CameraMode.Evolution && !(Minecraft.func_71410_x().field_71462_r instanceof EvolveScreen))) {
            this.func_241204_bJ_();
            return;
        }
        if (this.func_70089_S())
        	getMovement().onLivingUpdate();
    }

    @Override
    public HandSide func_184591_cq() {
        return null;
    }
    
    @Override
    public void func_70030_z() {
        super.func_70030_z();
    }

    /**
     * The empty list here and the empty stack below mean the camera never reports armour or held
     * items; the setter drops whatever it is given.
     */
    @Override 
    public Iterable<ItemStack> func_184193_aE() {
        return Collections.emptyList();
    }

    @Override
    public ItemStack func_184582_a(EquipmentSlotType p_184582_1_) {
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_184201_a(EquipmentSlotType p_184201_1_, ItemStack p_184201_2_) {}

    public void setTarget(CameraTarget t){
        target = t;
    }
    /**
     * The target is stored before the movement is asked for a random position around it.
     */
    public void setTargetRandomPosition(CameraTarget t) {
    	setTarget(t);
    	getMovement().setRandomPosition(t);
    }
    
    public CameraTarget getCameraTarget(){
        return target;
    }

    /**
     * Turns the camera only while it is the entity Minecraft currently views from and the target
     * is valid; the origin is this entity's feet anchor.
     */
    public void updatePositionAndRotation() {
        if (Minecraft.func_71410_x().func_175606_aa() == this && target != null && target.isValidTarget())
            this.smoothLookAt(EntityAnchorArgument.Type.FEET, new Vector3d(target.getX(), target.getY(), target.getZ()));
    }
    
    /**
     * d0, d1 and d2 are the offsets from this entity's anchor to the position, and d3 is built
     * from the horizontal offsets d0 and d2. The vertical angle is the negated func_181159_b(d1,
     * d3) converted to degrees. The horizontal angle is func_181159_b(d2, d0) in degrees minus 90,
     * wrapped by func_76142_g.
     */
    private void smoothLookAt(EntityAnchorArgument.Type anchor, Vector3d position) {
    	Vector3d vector3d = anchor.func_201017_a(this);
        double d0 = position.field_72450_a - vector3d.field_72450_a;
        double d1 = position.field_72448_b - vector3d.field_72448_b;
        double d2 = position.field_72449_c - vector3d.field_72449_c;
        double d3 = (double)MathHelper.func_76133_a(d0 * d0 + d2 * d2);
        this.field_70125_A = (float)(-(MathHelper.func_181159_b(d1, d3) * (double)(180F / (float)Math.PI)));
        this.field_70177_z = MathHelper.func_76142_g((float)(MathHelper.func_181159_b(d2, d0) * (double)(180F / (float)Math.PI)) - 90.0F);
    	this.func_70034_d(this.field_70177_z);
    	// When the new horizontal angle and field_70126_B have opposite signs, field_70758_at is
    	// set straight to the new angle; for example, going from -170 to 170 copies 170.
    	if (this.field_70177_z > 0.0F && this.field_70126_B < 0.0F || this.field_70177_z < 0.0F && this.field_70126_B > 0.0F)
	        this.field_70758_at = this.field_70177_z;
    }

	/**
	 * Never null after construction, because the constructor assigns one in each branch.
	 */
	public CameraMovement getMovement() {
		return movement;
	}
}

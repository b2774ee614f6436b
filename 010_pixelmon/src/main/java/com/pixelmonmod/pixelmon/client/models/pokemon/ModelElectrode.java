/*
 * Renders Electrode as a single body part wrapping a ValveStudioModel and spins two of that
 * model's bones while the entity moves. The constructor keeps the same model in theModel so that
 * func_78088_a can reach its bones. The spin angle lives in int slot 0, stored per pixelmon, so
 * each entity keeps its own angle between frames.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.IModulized;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelElectrode extends PixelmonModelSmd {

    PixelmonModelRenderer body;

    public ModelElectrode() {
        this.body = new PixelmonModelRenderer(this, "body");
        // The cast throws ClassCastException if the enum supplies another model type. The same
        // instance is stored in theModel below, so the bones turned in func_78088_a belong to the
        // mesh that body draws.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Electrode.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // Turns body by -π/2 (-90°) about x.
        body.field_78795_f = -(float)Math.PI/2;
        this.body.func_78793_a(0.0F, 11.0F, 0.0F);
        this.scale = 0.7F;

        this.theModel = model;
        movementThreshold = 0.02F;
        // Only the body is passed; the head, arm, leg and tail slots are all null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1f);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor,entity);

        // The cast throws ClassCastException for any entity that is not an EntityPixelmon; the
        // spin counter below is stored on this entity.
        EntityPixelmon pixelmon = (EntityPixelmon) entity;

        this.body.func_78785_a(scaleFactor);

        // On an entity's first frame the angle starts at 0.
        if (!this.hasInt(0, pixelmon))
            this.setInt(0, 0, pixelmon);

        // While moving, spin bones 1 and 6 by an angle stored as millionths of a radian
        if (limbSwingAmount > 0.2)
        {
            // The counter resets at 2π × 1,000,000 (about 6,283,185), one full turn. Each frame adds
            // floor(limbSwingAmount × 200000); at 0.5 that is 100000, or 0.1 rad.
            if (this.getInt(0, pixelmon) >= 2e6f * (float) Math.PI)
                this.setInt(0, 0, pixelmon);
            else
                this.setInt(0, this.getInt(0, pixelmon) + (int) Math.floor(limbSwingAmount * 2e5f), pixelmon);

            // Dividing by 1e6 turns millionths back into radians, so a counter of 3,141,593 gives
            // about 3.14 rad. On the frame the counter reaches the limit it becomes 0 without
            // adding, so any overshoot is dropped rather than carried.
            this.theModel.body.getBoneByID(1).setValue(getInt(0, pixelmon) / 1e6f, IModulized.EnumGeomData.xrot);
            this.theModel.body.getBoneByID(6).setValue(getInt(0, pixelmon) / 1e6f, IModulized.EnumGeomData.xrot);
        }
        else
        {
            // At low speed both bones return to 0 but slot 0 keeps its value, so the spin resumes
            // from the stored angle once limbSwingAmount exceeds 0.2 again.
            this.theModel.body.getBoneByID(1).setValue(0, IModulized.EnumGeomData.xrot);
            this.theModel.body.getBoneByID(6).setValue(0, IModulized.EnumGeomData.xrot);
        }
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Left empty, so the call from func_78088_a changes nothing; the bone angles are set directly
     * there.
     */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {

    }
}

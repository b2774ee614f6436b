/*
 * Renders a Voltorb ValveStudioModel through one body part tilted -π/2 on field_78795_f, with a
 * SkeletonBiped built around body alone. Each render draws body, then advances a per-entity
 * counter in integer slot 0 by limbSwingAmount. That counter becomes the x rotation of bones 1 and
 * 2.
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

public class ModelVoltorb extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelVoltorb() {
        // The cast assumes EnumCustomModel.Voltorb yields a ValveStudioModel; any other type
        // throws ClassCastException here.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Voltorb.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = -(float) (Math.PI / 2);
        this.body.func_78793_a(0F, 24.1F, 0F);

        this.scale = 4F;
        this.theModel = model;
        this.movementThreshold = 0.02F;

        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);

        // render requires an EntityPixelmon, because the counter is stored on it.
        EntityPixelmon pixelmon = (EntityPixelmon) entity;

        body.func_78785_a(scaleFactor);

        if (!hasInt(0, pixelmon)) {
            setInt(0, 0, pixelmon);
        }

        // The reset bound is 2000000 × floor(π) = 6,000,000. At limbSwingAmount 0.5, each call
        // adds 100,000, turning the bones by 0.1. The bound is checked before adding, so the value
        // can pass it by one step (5,950,000 to 6,050,000, giving 6.05) before the next call
        // resets it to 0.
        if (limbSwingAmount > 0.2) {
            if (getInt(0, pixelmon) >= 2000000 * Math.floor(Math.PI)) {
                setInt(0, 0, pixelmon);
            } else {
                setInt(0, getInt(0, pixelmon) + (int) Math.floor(limbSwingAmount * 200000), pixelmon);
            }

            theModel.body.getBoneByID(2).setValue(getInt(0, pixelmon) / 1000000F, IModulized.EnumGeomData.xrot);
            theModel.body.getBoneByID(1).setValue(getInt(0, pixelmon) / 1000000F, IModulized.EnumGeomData.xrot);
        } else {
            theModel.body.getBoneByID(2).setValue(0F, IModulized.EnumGeomData.xrot);
            theModel.body.getBoneByID(1).setValue(0F, IModulized.EnumGeomData.xrot);
        }
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {

    }
}

/*
 * Draws Riolu as one body part wrapping its skeletal model from EnumCustomModel, pitched -90°
 * about X. Unlike the similar models, scale is assigned in render rather than in the constructor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRiolu extends PixelmonModelSmd {
    PixelmonModelRenderer body;
    public ModelRiolu() {
    	body = new PixelmonModelRenderer(this,"body");
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Riolu.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.body.field_78795_f = -1.5707964F;
        this.theModel = model;
        this.skeleton = new SkeletonBiped(body,null,null,null,null,null,null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // The scale is set to 3 on each call after the parent's render has run. So the first
        // parent render runs before the scale is 3.
        this.scale = 3f;
        body.func_78785_a(scaleFactor);
    }
}

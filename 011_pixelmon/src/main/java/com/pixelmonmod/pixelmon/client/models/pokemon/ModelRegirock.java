/*
 * Draws Regirock as one body part holding its skeletal model from EnumCustomModel. The constructor
 * fixes placement, size and animation pace. Every render call lets the parent class run first and
 * then draws the body with the given scale factor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRegirock extends PixelmonModelSmd {
    PixelmonModelRenderer body;
    public ModelRegirock() {
    	body = new PixelmonModelRenderer(this,"body");
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Regirock.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // The pivot's y is 24.1 here, a tenth off the 24.0 used by the other Regi models.
        this.body.func_78793_a(0.0F, 24.1F, 0.0F);
        this.scale = 3.2f;
        this.theModel = model;
        this.movementThreshold = 0.03f;
        this.skeleton = new SkeletonBiped(body,null,null,null,null,null,null);
        this.setAnimationIncrement(1.5f);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
    }

}

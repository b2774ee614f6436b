/*
 * Draws Rufflet as one body part wrapping its skeletal model from EnumCustomModel. The part is
 * pitched -90° about X, set to scale 2, and given a lower 0.02 movement threshold than the Regi
 * models' 0.03. Render runs the parent and then draws the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRufflet extends PixelmonModelSmd {
    PixelmonModelRenderer body;
    public ModelRufflet() {
    	body = new PixelmonModelRenderer(this,"body");
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Rufflet.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // This quarter turn (-π/2) is set before the pivot is placed. The two steps touch separate
        // fields, so their order does not matter.
        this.body.field_78795_f = -1.5707964F;
        this.scale = 2;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.theModel = model;
        this.movementThreshold = 0.02f;
        this.skeleton = new SkeletonBiped(body,null,null,null,null,null,null);
        this.setAnimationIncrement(1.5f);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
    }

}

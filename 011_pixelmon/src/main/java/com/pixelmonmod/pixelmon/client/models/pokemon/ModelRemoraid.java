/*
 * Draws Remoraid as one body part around its skeletal model from EnumCustomModel. The body is
 * pitched -90° and left at scale 1 with an animation step of 1.0. Render calls the parent and then
 * draws the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRemoraid extends PixelmonModelSmd {
    PixelmonModelRenderer body;
    public ModelRemoraid() {
    	body = new PixelmonModelRenderer(this,"body");
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Remoraid.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        // -1.5707964 is -π/2, a quarter turn about X set before the skeleton is built. The same
        // value is used by Riolu and Rufflet.
        this.body.field_78795_f = -1.5707964F;
        this.scale = 1f;
        this.theModel = model;
        this.skeleton = new SkeletonBiped(body,null,null,null,null,null,null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
    }
}

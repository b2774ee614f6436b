/*
 * Draws Regigigas as a single body part built around its skeletal model from EnumCustomModel. All
 * setup happens in the constructor: pivot at (0, 24, 0), scale, movement threshold, a body-only
 * biped skeleton and a 1.5 animation step. Render defers to the parent first and then draws the
 * body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRegigigas extends PixelmonModelSmd {
    PixelmonModelRenderer body;
    public ModelRegigigas() {
        body = new PixelmonModelRenderer(this,"body");
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Regigigas.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        // At 6.8 this is the largest of the four Regi scales here: Regirock uses 3.2, Regice 4 and
        // Registeel 4.7.
        this.scale = 6.8f;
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

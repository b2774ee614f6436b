/*
 * Draws Registeel as a single body part wrapping its skeletal model from EnumCustomModel. The
 * constructor sets up pivot, scale, movement threshold, a body-only biped skeleton and the
 * animation step. At render time the parent's render runs before the body is drawn at the frame's
 * scale factor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRegisteel extends PixelmonModelSmd {
    PixelmonModelRenderer body;
    public ModelRegisteel() {
    	body = new PixelmonModelRenderer(this,"body");
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Registeel.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.scale = 4.7f;
        this.theModel = model;
        // Regice, Regigigas and Regirock use the same 0.03 threshold. Remoraid and Riolu never
        // assign it, and Rufflet uses 0.02.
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

/*
 * Wraps the Shroomish model from EnumCustomModel in a single body part and renders it with a biped
 * skeleton that has no other parts. The constructor casts the model, stores it both in the part
 * and in theModel, and sets the body's angle, position and scale. Each render pass calls the base
 * render and then body.func_78785_a.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelShroomish extends PixelmonModelSmd {

    PixelmonModelRenderer body;

    public ModelShroomish() {
        this.body = new PixelmonModelRenderer(this, "body");

        // The cast throws ClassCastException if getModel returns anything other than a
        // ValveStudioModel.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Shroomish.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));

        // -1.5707964F equals -π/2, a negative quarter turn.
        this.body.field_78795_f = -1.5707964F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.scale = 6.0F;
        this.theModel = model;

        // Only the body is supplied; every other skeleton slot is null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
    }

}

/*
 * Builds a client-side Scyther model from a single SMD ValveStudioModel held by one body part. A
 * biped skeleton is built from body alone, with every module slot null. Rendering runs the base
 * pass, then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelScyther extends PixelmonModelSmd {
    PixelmonModelRenderer body;

    public ModelScyther() {
        super();
        body = new PixelmonModelRenderer(this, "body");
        // The shared model is cast to ValveStudioModel. It is used both as body's custom model and
        // as theModel.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Scyther.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));

        // -1.5707964 is -pi/2, a quarter turn on x, set before the body is positioned.
        this.body.field_78795_f = -1.5707964F;
        this.body.func_78793_a(0.0F, 22.0F, 0.0F);
        scale = 1.8f;
        theModel = model;

        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        // An increment of 1.0 is passed on to the SMD base class.
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.body.func_78785_a(scale);
    }
}

/*
 * Loads the Cradily SMD model from EnumCustomModel and wraps it in a single body part, which
 * serves both as what gets drawn and as the root of a biped skeleton.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelCradily extends PixelmonModelSmd {

    PixelmonModelRenderer body;

    public ModelCradily() {
        this.body = new PixelmonModelRenderer(this, "body");
        // The cast requires getModel to return a ValveStudioModel, otherwise construction fails
        // with a ClassCastException.
        ValveStudioModel smd = (ValveStudioModel) EnumCustomModel.Cradily.getModel();
        body.addCustomModel(new ModelCustomWrapper(smd));
        body.func_78793_a(0, 24, 0);

        this.scale = 1.4f;
        // The same smd instance is stored as theModel and is also wrapped inside body.
        this.theModel = smd;
        this.movementThreshold = 0.02f;
        // Body is the only part the skeleton receives. Its six other arguments are null.
        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);

        this.setAnimationIncrement(1);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // Called after the superclass step has finished.
        body.func_78785_a(scaleFactor);
    }
}

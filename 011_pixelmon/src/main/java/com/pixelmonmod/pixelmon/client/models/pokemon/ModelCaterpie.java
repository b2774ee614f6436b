/*
 * Builds the Caterpie render model from an SMD model fetched through EnumCustomModel. The model is
 * wrapped in one body part that is turned, scaled and placed once in the constructor and drawn
 * each frame after the superclass's render step.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelCaterpie extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelCaterpie() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Caterpie.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));

        body.field_78795_f = (float) -(Math.PI / 2D);

        // Scale 0.07, far smaller than the 1.4 to 8 set in the other SMD models of this package.
        this.scale = 0.07f;

        body.func_78793_a(0F, 24F, 0F);

        this.theModel = model;
        this.movementThreshold = 0.02f;

        // The biped skeleton is given only the body; every limb slot is null.
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scaleFactor) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, scaleFactor);
        body.func_78785_a(scaleFactor);
    }
}

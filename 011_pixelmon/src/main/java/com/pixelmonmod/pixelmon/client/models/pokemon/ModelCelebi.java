/*
 * Builds the Celebi render model from an SMD model fetched through EnumCustomModel. The model is
 * wrapped in one body part that is turned -π/2 about x and drawn each frame after the superclass's
 * render step.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelCelebi extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelCelebi() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Celebi.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));

        body.field_78795_f = (float) -(Math.PI / 2D);

        // Pivot y 34, larger than the 24 used by the Bulbasaur and Caterpie bodies.
        body.func_78793_a(0F, 34F, 0F);

        this.scale = 1.4f;

        // No movementThreshold is set, so the inherited value applies; the skeleton holds only the
        // body.
        this.theModel = model;

        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scaleFactor) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, scaleFactor);
        body.func_78785_a(scaleFactor);
    }
}

/*
 * Builds the Butterfree render model from an SMD model fetched through EnumCustomModel. The model
 * is wrapped in one body part, turned -π/2 about x, animated through a biped skeleton that holds
 * only the body, and drawn each frame after the superclass's render step.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelButterfree extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelButterfree() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Butterfree.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));

        body.field_78795_f = (float) -(Math.PI / 2D);

        this.scale = 5.0f;

        body.func_78793_a(0F, 24.2F, 0F);

        this.theModel = model;
        this.movementThreshold = 0.02f;

        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scaleFactor) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, scaleFactor);
        body.func_78785_a(scaleFactor);
        // The pivot is moved after drawing, so it applies from the next frame. The first render
        // uses the constructor's y 24.2, and every later render uses 25.8.
        body.func_78793_a(0F, 25.8F, 0F);
    }
}

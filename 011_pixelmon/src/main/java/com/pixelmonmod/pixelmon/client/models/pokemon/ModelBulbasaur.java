/*
 * Builds the Bulbasaur render model from an SMD model fetched through EnumCustomModel. The model
 * is wrapped in a single body part that is placed and turned once in the constructor and drawn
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

public class ModelBulbasaur extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelBulbasaur() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Bulbasaur.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));

        body.func_78793_a(0F, 24F, 0F);

        // A -π/2 turn about x, a quarter turn.
        body.field_78795_f = (float) -(Math.PI / 2D);

        this.scale = 8f;

        // No movementThreshold is set here, so the inherited value applies; the biped skeleton
        // below holds only the body.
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

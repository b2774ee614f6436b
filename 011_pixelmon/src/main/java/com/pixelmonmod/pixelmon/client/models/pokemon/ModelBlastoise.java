/*
 * Builds the Blastoise render model from an SMD model fetched through EnumCustomModel. The model
 * is wrapped in a single body part, which is turned and placed once in the constructor and drawn
 * each frame after the superclass's render step. The same model instance is stored in theModel and
 * animated through a biped skeleton that holds only the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelBlastoise extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelBlastoise() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Blastoise.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));

        // Turns the body -π/2 (about -1.571 radians, a quarter turn) about x.
        body.field_78795_f = (float) -(Math.PI / 2D);

        this.scale = 4f;

        body.func_78793_a(0F, 24F, 0F);

        this.theModel = model;
        this.movementThreshold = 0.02f;

        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scaleFactor) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, scaleFactor);
        body.func_78785_a(scaleFactor);
    }
}

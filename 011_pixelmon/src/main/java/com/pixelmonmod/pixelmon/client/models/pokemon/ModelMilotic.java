/*
 * Renders the EnumCustomModel.Milotic SMD model through one part named body. The constructor wires
 * the model and the inherited fields, and func_78088_a draws body after the superclass pass.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelMilotic extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelMilotic() {

        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Milotic.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // Body sits at (0, 24, 0) with no field_78795_f value. Metapod and Mewtwo use the same
        // position but also set field_78795_f to -π/2.
        body.func_78793_a(0F, 24F, 0F);
        scale = 2f;
        theModel = model;
        movementThreshold = 0.02f;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        body.func_78785_a(par7);
    }

}

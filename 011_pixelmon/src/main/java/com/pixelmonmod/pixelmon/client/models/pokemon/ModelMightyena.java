/*
 * Renders the EnumCustomModel.Mightyena SMD model through one part named body. The constructor
 * sets -1.5707964f on field_78795_f and places body at 18.9F, the lowest middle value here.
 * func_78088_a draws body with par7 only after the superclass pass has run.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelMightyena extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelMightyena() {

        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Mightyena.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        body.field_78795_f = -1.5707964f;
        body.func_78793_a(0F, 18.9F, 0F);
        scale = 1.4f;
        theModel = model;
        // The null slots keep SkeletonBiped to body alone, without the limb or tail modules that
        // Minun builds.
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        body.func_78785_a(par7);
    }

}

/*
 * Renders the EnumCustomModel.Mismagius SMD model through one part named body. Unlike the other
 * SMD models here, func_78088_a calls func_78793_a on body again before drawing it.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelMismagius extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this,"body");

    public ModelMismagius()
    {

        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Mismagius.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // The 28F value only holds until the first func_78088_a call, which sets (0, 38, 0) each
        // time.
        body.func_78793_a(0F, 28F, 0F);
        body.field_78795_f = -1.5707964f;
        scale = 1f;
        theModel = model;
        skeleton = new SkeletonBiped(body,null,null,null,null,null,null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // This runs after the superclass pass and before func_78785_a, so every draw uses (0, 38,
        // 0), whatever value body had before.
        body.func_78793_a(0F, 38F, 0F);
        body.func_78785_a(par7);
    }

}

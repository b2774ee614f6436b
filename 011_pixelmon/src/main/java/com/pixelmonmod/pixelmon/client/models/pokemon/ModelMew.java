/*
 * Renders the EnumCustomModel.Mew SMD model through one part named body. The constructor wires the
 * model and the inherited settings, and func_78088_a draws body with par7 after the superclass
 * pass. No field_78795_f value is set here.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelMew extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelMew() {

        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Mew.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // The 40F middle value is the largest constructor value among these SMD models; the others
        // range from 18.9F to 32F.
        body.func_78793_a(0F, 40F, 0F);
        scale = 2f;
        theModel = model;
        movementThreshold = 0.03f;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        body.func_78785_a(par7);
    }

}

/*
 * Builds a flying Staraptor model from one ValveStudioModel taken from
 * EnumCustomModel.StaraptorFlying and wrapped in a single body renderer. The constructor tips body
 * by -π/2 in field_78795_f and sets scale 1.5. It also stores the model as theModel, sets
 * movementThreshold to 0.02F, builds a SkeletonBiped with only body, and sets an animation
 * increment of 1.0f. func_78088_a runs the base-class step, then draws body with par7.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelStaraptor extends PixelmonModelSmd {
    PixelmonModelRenderer body;

    public ModelStaraptor() {
        this.body = new PixelmonModelRenderer(this, "body");
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.StaraptorFlying.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = (float) -(Math.PI / 2);
        this.scale = 1.5f;
        this.body.func_78793_a(0.0f, 24.0f, 0.0f);
        this.theModel = model;
        this.movementThreshold = 0.02F;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, par7);
        this.body.func_78785_a(par7);
    }
}

/*
 * Wraps the Ralts ValveStudioModel from EnumCustomModel in a single body part, turned a quarter
 * turn about x and placed with func_78793_a. The constructor stores that model as theModel, sets
 * scale to 0.4, builds a SkeletonBiped from body alone and sets the animation increment to 1;
 * func_78088_a runs the base class step, then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRalts extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelRalts() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Ralts.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // -1.5707964 is -π/2 radians, i.e. -90 degrees about x.
        this.body.field_78795_f = -1.5707964F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);

        this.scale = 0.4F;
        this.theModel = model;

        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);

        setAnimationIncrement(1F);
    }

    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, par7);
        this.body.func_78785_a(par7);
    }
}

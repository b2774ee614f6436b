/*
 * Builds Forretress's model from its EnumCustomModel SMD entry on one "body" renderer, with a
 * biped skeleton that holds only that part. Rendering draws the body and then rewrites the model's
 * scale and the body's pivot, so those later values replace the ones set in the constructor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelForretress extends PixelmonModelSmd
{
    PixelmonModelRenderer body;

    public ModelForretress()
    {
        this.body = new PixelmonModelRenderer(this, "body");
        ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Forretress.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // -1.5707964 is -π/2, a negative quarter turn on the body's x angle. It is the same angle
        // that Furret, Gallade, Gardevoir and Gengar use.
        this.body.field_78795_f = -1.5707964F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.scale = 0.7F;
        this.theModel = model;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }

    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        this.body.func_78785_a(par7);
        // These are set after the body is drawn, so scale 2.5 and pivot y 38 apply from the second
        // render call on. The constructor's 0.7 and 24 govern only the first frame.
        this.scale = 2.5F;
        this.body.func_78793_a(0.0F, 38.0F, 0.0F);
    }
}

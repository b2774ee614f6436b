/*
 * Builds Gardevoir's model from its EnumCustomModel SMD entry on a single "body" renderer, which
 * the biped skeleton takes as its only part. The constructor fixes orientation, pivot, scale and
 * animation increment. Each render runs the PixelmonModelSmd base first and then draws the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelGardevoir extends PixelmonModelSmd
{
    PixelmonModelRenderer body;

    public ModelGardevoir()
    {
        this.body = new PixelmonModelRenderer(this, "body");
        ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Gardevoir.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // Applies -π/2 (-1.5707964), a quarter turn, to the body's x angle.
        this.body.field_78795_f = -1.5707964F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        // A scale of 1.47 makes Gardevoir the smallest of these SMD models except Forretress's
        // first frame.
        this.scale = 1.47F;
        this.theModel = model;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }

    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // The body is drawn with par7, the same trailing argument passed to super.
        this.body.func_78785_a(par7);
    }
}

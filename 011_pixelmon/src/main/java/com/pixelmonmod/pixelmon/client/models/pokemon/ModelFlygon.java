/*
 * Builds Flygon's model from its SMD entry in EnumCustomModel. The mesh hangs on a single "body"
 * renderer, and the biped skeleton holds only that one part. The constructor fixes scale, pivot
 * and animation settings once. Each render call lets the PixelmonModelSmd base run first and then
 * draws the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelFlygon extends PixelmonModelSmd
{
    PixelmonModelRenderer body;

    public ModelFlygon()
    {
        this.body = new PixelmonModelRenderer(this, "body");
        ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Flygon.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // The other SMD models here get a quarter turn about x, but this body keeps its mesh's own
        // orientation, and its pivot sits at y 23.5 rather than 24.
        this.body.func_78793_a(0.0F, 23.5F, 0.0F);
        this.scale = 2.0F;
        this.theModel = model;
        // Flygon is the only model here that sets movementThreshold, and it sets it to 0.03.
        this.movementThreshold = 0.03F;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }

    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // par7 is the trailing argument that Galvantula's render names scaleFactor, and it is
        // passed straight on to the body.
        this.body.func_78785_a(par7);
    }
}

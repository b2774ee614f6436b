/*
 * Builds the Anorith model from one ValveStudioModel taken from EnumCustomModel, wrapped into a
 * single body part with no children. The same model instance is wrapped into body and stored as
 * theModel, and the skeleton gets body with every module null. Rendering calls the superclass and
 * then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelAnorith extends PixelmonModelSmd
{
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelAnorith ()
    {
        // The cast requires getModel to return a ValveStudioModel for Anorith; anything else
        // throws ClassCastException during construction.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Anorith.getModel();
        this.body.addCustomModel(new ModelCustomWrapper((model)));

        this.body.func_78793_a(0f, 24f, 0f);
        // -π/2 is about -1.5708, a quarter turn, stored in the field that setRotation in
        // ModelAmpharos writes as the x angle.
        this.body.field_78795_f = -(float) Math.PI / 2;

        scale = 2.7f;
        this.theModel = model;
        movementThreshold = .02F;
        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement((float) 1.);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        this.body.func_78785_a(par7);
    }
}

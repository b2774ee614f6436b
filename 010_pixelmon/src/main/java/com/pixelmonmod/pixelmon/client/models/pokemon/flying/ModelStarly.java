/*
 * Builds a flying Starly from the StarlyFlying SMD model. One renderer named body wraps the model,
 * is tilted, scaled and placed, and is the only part given to a biped skeleton. Each render runs
 * the superclass pass first and then draws body with the given offset.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelStarly extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelStarly() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.StarlyFlying.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // -PI/2 is -90 degrees in radians. It goes into the same field that Tropius's setRotation
        // writes as the x angle.
        body.field_78795_f = (float) -Math.PI / 2.0F;
        scale = 0.9F;
        body.func_78793_a(0, 24, 0);
        this.theModel = model;
        movementThreshold = 0.02F;
        // Every skeleton slot except the body is null.
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float offset) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, offset);
        body.func_78785_a(offset);
    }
}

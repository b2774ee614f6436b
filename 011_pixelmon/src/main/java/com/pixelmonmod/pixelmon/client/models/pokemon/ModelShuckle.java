/*
 * Loads the Shuckle model from EnumCustomModel, attaches it to one body part and renders it
 * through a biped skeleton that holds only that part. The same ValveStudioModel instance feeds
 * both the body part and theModel. Each render pass runs the base render and then
 * body.func_78785_a.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelShuckle extends PixelmonModelSmd {

    PixelmonModelRenderer body;

    public ModelShuckle() {
        this.body = new PixelmonModelRenderer(this, "body");

        // If getModel returns a type other than ValveStudioModel, this cast fails with
        // ClassCastException.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Shuckle.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));

        // -1.5707964F is -π/2 in radians.
        this.body.field_78795_f = -1.5707964F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        // 0.7F is the smallest scale among the single-part models shown here.
        this.scale = 0.7F;
        this.theModel = model;

        // The body fills the skeleton's first slot, and every remaining slot is null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
    }

}

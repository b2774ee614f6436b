/*
 * Places the Skiploom model from EnumCustomModel on one body part and animates it with a biped
 * skeleton that has only that part. It matches the other single-part models except for a higher y
 * of 31.0F and a movementThreshold of 0.02F. Each render pass calls the base render, then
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

public class ModelSkiploom extends PixelmonModelSmd {

    PixelmonModelRenderer body;

    public ModelSkiploom() {
        this.body = new PixelmonModelRenderer(this, "body");

        // The cast throws ClassCastException unless getModel returns a ValveStudioModel.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Skiploom.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));

        this.body.field_78795_f = -1.5707964F;
        // y is 31.0F here, while the other single-part models shown use 24.0F.
        this.body.func_78793_a(0.0F, 31.0F, 0.0F);
        this.scale = 1.2F;
        this.theModel = model;

        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        // movementThreshold is set only in this class among the files shown; the rest keep the
        // base value.
        this.movementThreshold = 0.02F;
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
    }

}

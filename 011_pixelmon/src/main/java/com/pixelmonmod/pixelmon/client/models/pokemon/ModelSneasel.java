/*
 * Builds and draws a model whose whole shape is one Valve studio model taken from
 * EnumCustomModel.Sneasel and attached to a single body part. The constructor sets the part's pose
 * and a scale of 0.9, stores the same model in theModel and gives it a biped skeleton with only
 * the body. Each draw calls the superclass draw and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSneasel extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelSneasel() {
        // The cast throws ClassCastException if getModel returns a model of another type.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Sneasel.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = -((float)Math.PI / 2F);
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.scale = 0.9F;
        this.theModel = model;
        // Every limb slot is null, so the skeleton only has body to work with.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // Nothing in this class writes scale after construction, so it stays at 0.9 unless other
        // code changes it.
        this.body.func_78785_a(scaleFactor);
    }

}

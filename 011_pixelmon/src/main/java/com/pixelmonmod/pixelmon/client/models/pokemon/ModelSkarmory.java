/*
 * Puts the Skarmory model from EnumCustomModel on a single body part and animates it through a
 * biped skeleton whose only part is that body. One ValveStudioModel instance serves both the part
 * and theModel. Each render pass runs the base render and then body.func_78785_a.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSkarmory extends PixelmonModelSmd {

    PixelmonModelRenderer body;

    public ModelSkarmory() {
        this.body = new PixelmonModelRenderer(this, "body");

        // The cast raises ClassCastException if the enum returns another model type.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Skarmory.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));

        // -1.5707964F equals -π/2, the same value every single-part model shown here uses.
        this.body.field_78795_f = -1.5707964F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.scale = 1.5F;
        this.theModel = model;

        // Only body is passed; the six other skeleton arguments are null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
    }

}

/*
 * Draws Regice as one body part that wraps the skeletal model from EnumCustomModel, so the whole
 * mesh is placed, scaled and animated as a single piece. The constructor sets the pivot, scale,
 * movement threshold and animation step once. Each render call runs the parent's render first,
 * then draws the body at that frame's scale factor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRegice extends PixelmonModelSmd {
    PixelmonModelRenderer body;
    public ModelRegice() {
    	body = new PixelmonModelRenderer(this,"body");
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Regice.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.scale = 4.0f;
        this.theModel = model;
        this.movementThreshold = 0.03f;
        // The biped skeleton gets only the body. Its six null slots mean no head, limb or tail
        // part is moved separately.
        this.skeleton = new SkeletonBiped(body,null,null,null,null,null,null);
        this.setAnimationIncrement(1.5f);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
    }

}

/*
 * Wraps a Valve studio model taken from the custom-model enum in a single body part, tips it a
 * quarter turn, scales it, and draws that one part after the SMD base class's render.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelLanturn extends PixelmonModelSmd
{
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelLanturn()
    {
    	// The cast throws ClassCastException if the Lanturn entry does not return a
    	// ValveStudioModel.
    	ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Lanturn.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		// -π/2 about X tips the model a quarter turn, and the pivot then sits at Y 24.
		body.field_78795_f = -((float) Math.PI / 2F);
		body.func_78793_a(0.0f, 24.0f, 0.0f);
		scale = 1.5F;
		theModel = model;
        // Only the body is passed, and all six other skeleton slots are null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }
    
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.body.func_78785_a(scaleFactor);
    }
}

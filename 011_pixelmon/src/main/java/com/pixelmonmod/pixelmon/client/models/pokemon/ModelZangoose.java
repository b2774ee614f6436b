/*
 * Shows Zangoose with an SMD skeletal model from the custom-model enum, wrapped in a single body
 * part that is the only part drawn.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelZangoose extends PixelmonModelSmd
{
	PixelmonModelRenderer body;
	
	public ModelZangoose()
	{
		body = new PixelmonModelRenderer(this, "body");
		// The cast throws ClassCastException if the enum supplies any other model type.
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Zangoose.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		// −90 degrees in radians, about −1.571, tips the model about X.
		body.field_78795_f = -90f * (float) (Math.PI / 180D);
		body.func_78793_a(0.0F, 24.13F, 0.0F);

		this.scale = 9.5F;
		this.theModel = model;
		
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1f);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        
        // After the base render, only the body part is drawn, and it carries the whole SMD model.
        this.body.func_78785_a(scaleFactor);
	}
}

/*
 * Builds and draws a model whose whole shape is one Valve studio model taken from
 * EnumCustomModel.Snubbull and attached to a single body part. The constructor fixes the part's
 * pose, a scale of 2.5 and a biped skeleton with only the body, and sets the animation increment
 * to 2. Each draw runs the superclass draw, draws body and then sets scale again.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSnubbull extends PixelmonModelSmd {
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelSnubbull(){
		// The cast throws ClassCastException if getModel returns a model of another type.
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Snubbull.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.field_78795_f = -(float)Math.PI/2F;
		body.func_78793_a(0.0F, 24.0F, 0.0F);
		scale = 2.5F;
		theModel = model;
		// All six limb slots are null, so body is the skeleton's only part.
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(2);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor){
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		body.func_78785_a(scaleFactor);
		// Each draw leaves scale at the constructor's 2.5.
		scale = 2.5F;
	}
}

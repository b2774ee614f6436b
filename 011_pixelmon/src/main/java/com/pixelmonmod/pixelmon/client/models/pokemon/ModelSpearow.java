/*
 * Builds and draws a model whose whole shape is one Valve studio model taken from
 * EnumCustomModel.Spearow and attached to a single body part. The constructor sets the part's
 * pose, a scale of 7.0, a movementThreshold of 0.03, an animation increment of 1.5 and a biped
 * skeleton with only the body. Each draw calls the superclass draw and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSpearow extends PixelmonModelSmd {
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelSpearow(){
		// The cast throws ClassCastException if getModel returns a model of another type.
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Spearow.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.func_78793_a(0.0F, 24.0F, 0.0F);
		body.field_78795_f = -(float)Math.PI / 2F;
		scale = 7.0F;
		theModel = model;
		movementThreshold = 0.03F;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1.5F);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor){
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		// Nothing here writes scale, so the constructor's 7.0 stays in place unless other code
		// changes it.
		body.func_78785_a(scaleFactor);
	}
}

/*
 * Wraps the Shedinja SMD model from EnumCustomModel in a single body renderer. It sets a fixed
 * position, a scale of 5 and a movement threshold of 0.02, and builds a biped skeleton that has
 * only the body. Each render call runs super and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelShedinja extends PixelmonModelSmd {
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelShedinja() {
		// Throws ClassCastException if the enum's model is not a ValveStudioModel.
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Shedinja.getModel();
		this.body.addCustomModel(new ModelCustomWrapper(model));

		this.body.func_78793_a(0F, 38.0F, 0F);

		this.scale = 5F;

		// The same model instance is both wrapped in body and stored in theModel.
		this.theModel = model;
		this.movementThreshold = 0.02F;

		this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
		this.setAnimationIncrement(1F);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor) {
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

		this.body.func_78785_a(scaleFactor);
	}
}

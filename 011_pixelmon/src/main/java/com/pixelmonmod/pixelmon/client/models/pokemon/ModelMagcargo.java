/*
 * Builds a Magcargo model from one SMD model, fetched through EnumCustomModel and hung on a single
 * body part. The part is tipped a quarter turn about X, placed at y 24 and scaled by 2.5. The SMD
 * model is also stored as theModel, and the body is given a SkeletonBiped. Render calls the base
 * class and then draws the body part.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelMagcargo extends PixelmonModelSmd
{
	/**
	 * Field initializers run before the constructor body, so body already exists when the
	 * constructor adds the mesh to it.
	 */
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelMagcargo()
	{
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Magcargo.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		// -1.5707964 rad is -π/2, which is -90 degrees about X.
		this.body.field_78795_f = -1.5707964F;
		body.func_78793_a(0, 24, 0);
		this.scale = 2.5F;

		this.theModel = model;
		this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1F);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
	{
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

		this.body.func_78785_a(scaleFactor);
	}

}

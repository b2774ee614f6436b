/*
 * Builds a Sharpedo model from five OBJ meshes: a body and a two-segment fin on each side. The
 * renderers are linked into a tree under Body, and Body's X rotation is set to 180 degrees. The
 * first segment of each fin is handed to a ModuleFin inside a SkeletonFish. On each render call
 * the method runs super, then the empty setRotationAngles, then draws Body, then moves Body
 * vertically by a value that follows ageInTicks, and finally fixes scale at 2.8.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.fish.ModuleFin;
import com.pixelmonmod.pixelmon.client.models.animations.fish.SkeletonFish;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelSharpedo extends PixelmonModelBase {
	PixelmonModelRenderer Body;
	PixelmonModelRenderer LFin1;
	PixelmonModelRenderer LFin2;
	PixelmonModelRenderer RFin1;
	PixelmonModelRenderer RFin2;

	public ModelSharpedo() {
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		this.Body = new PixelmonModelRenderer(this, "Body");
		this.Body.func_78793_a(0.0F, 19.0F, 0.0F);
		this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sharpedo/SharpedoBody.obj"))));

		this.LFin1 = new PixelmonModelRenderer(this, 0, 0);
		this.LFin1.func_78793_a(3.3F, 6.75F, -1.44F);
		this.LFin1
				.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sharpedo/SharpedoLFin1.obj"))));

		this.LFin2 = new PixelmonModelRenderer(this, 0, 0);
		this.LFin2.func_78793_a(2.3F, 0F, -0.4F);
		this.LFin2
				.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sharpedo/SharpedoLFin2.obj"))));

		this.RFin1 = new PixelmonModelRenderer(this, 0, 0);
		this.RFin1.func_78793_a(-3.3F, 6.75F, -1.44F);
		this.RFin1
				.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sharpedo/SharpedoRFin1.obj"))));

		this.RFin2 = new PixelmonModelRenderer(this, 0, 0);
		this.RFin2.func_78793_a(-2.3F, 0F, -0.4F);
		this.RFin2
				.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sharpedo/SharpedoRFin2.obj"))));

		// Links LFin1 and RFin1 under Body and each second segment under its first; the render
		// method only calls func_78785_a on Body.
		this.Body.func_78792_a(this.LFin1);
		this.Body.func_78792_a(this.RFin1);
		this.LFin1.func_78792_a(this.LFin2);
		this.RFin1.func_78792_a(this.RFin2);
		// 180 degrees converts to about 3.1416 radians, which setRotation writes into Body's X
		// rotation field.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		this.setRotation(this.Body, radians, 0F, 0F);
		// Only the first fin segments go to the modules; LFin2 and RFin2 are not passed to them.
		ModuleFin LFinModule = new ModuleFin(this.LFin1, EnumArm.Left, 75, 0.5f, 0.5f);
		ModuleFin RFinModule = new ModuleFin(this.RFin1, EnumArm.Right, 75, 0.5f, 0.5f);
		// The skeleton gets Body and the two fin modules; its other four slots are null.
		this.skeleton = new SkeletonFish(this.Body, null, LFinModule, RFinModule, null, null, null);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor) {
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		this.Body.func_78785_a(scaleFactor);
		// This runs after drawing, so it sets Body's position for the next frame and replaces the
		// constructor's 19 with 26 minus twice MathHelper.func_76134_b(ageInTicks * 0.1).
		this.Body.func_78793_a(0.0F, -2 * MathHelper.func_76134_b(ageInTicks * 0.1F) + 26.0F, 0.0F);
		// super has already run by here, so on the first call it sees whatever scale held before.
		this.scale = 2.8F;
	}

	/**
	 * Writes the three angles straight into the renderer's fields and replaces any earlier values.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Called on every render but does nothing.
	 */
	public void setRotationAngles(float par1, float par2, float ageinTicks, float par4, float par5, float par6) {
	}
}

/*
 * Builds a Sableye model from six OBJ parts and animates it through a SkeletonBiped that has no
 * tail. The constructor loads the body, head, two arms and two legs, and links the other five to
 * Body with func_78792_a. It then turns Body by 180 degrees on x, gives the head a fixed starting
 * x angle and wraps the head and each limb in a module. Rendering calls the parent's func_78088_a,
 * the empty setRotationAngles, then Body's func_78785_a.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleArm;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelSableye extends PixelmonModelBase {
	PixelmonModelRenderer Body;
	PixelmonModelRenderer head;
	PixelmonModelRenderer Larm;
	PixelmonModelRenderer Rarm;
	PixelmonModelRenderer LLeg;
	PixelmonModelRenderer RLeg;

	public ModelSableye() {
		field_78090_t = 64;
		field_78089_u = 32;

		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0, 24.2F, 0);
		Body.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeBody.obj"))));

		head = new PixelmonModelRenderer(this, 0, 0);
		// Child offsets are small next to Body's 24.2F. The arms sit at ±0.295 and the legs at
		// ±0.22 on the first axis, each pair mirrored, with equal second and third values.
		head.func_78793_a(0, 2.9F, 0);
		head.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeHead.obj"))));

		Larm = new PixelmonModelRenderer(this, 0, 0);
		Larm.func_78793_a(0.295F, 2.61F, -0.217F);
		Larm.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeLArm.obj"))));

		Rarm = new PixelmonModelRenderer(this, 0, 0);
		Rarm.func_78793_a(-0.295F, 2.61F, -0.217F);
		Rarm.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeRArm.obj"))));

		LLeg = new PixelmonModelRenderer(this, 0, 0);
		LLeg.func_78793_a(0.22F, 1.6F, -0.7F);
		LLeg.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeLLeg.obj"))));

		RLeg = new PixelmonModelRenderer(this, 0, 0);
		RLeg.func_78793_a(-0.22F, 1.6F, -0.7F);
		RLeg.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeRLeg.obj"))));

		Body.func_78792_a(head);
		Body.func_78792_a(Larm);
		Body.func_78792_a(Rarm);
		Body.func_78792_a(LLeg);
		Body.func_78792_a(RLeg);

		setRotation(Body, (float) Math.toRadians(180), 0F, 0F);

		float legspeed = .5F;
		float legRotationLimit = .8F;

		// This is the same field that setRotation uses for x. It is assigned before head is handed
		// to ModuleHead, and nothing else in this class changes it afterwards.
		head.field_78795_f = 5.934119f;

		// The module set follows the same biped layout as ModelRhyperior: legspeed drives arms and
		// legs alike, and legRotationLimit reaches only the legs.
		ModuleHead headModule = new ModuleHead(head);
		ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, .3f, legspeed);
		ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, .3f, legspeed);
		ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

		// null fills the tail slot because no tail part is built. scale is set to 2.5f only after
		// the skeleton exists.
		this.skeleton = new SkeletonBiped(Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);
		this.scale = 2.5f;
	}

	@Override
	public void func_78088_a(Entity entity, float par1, float par2, float par3, float par4, float par5, float par6) {
		// The render order is the parent call, then the empty setRotationAngles, then
		// Body.func_78785_a with par6.
		super.func_78088_a(entity, par1, par2, par3, par4, par5, par6);
		this.setRotationAngles(par1, par2, par3, par4, par5, par6);

		Body.func_78785_a(par6);
	}

	// Rotates a PixelmonModelRenderer
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Empty hook that runs every frame between the parent's func_78088_a and Body's func_78785_a.
	 */
	public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6) {

	}

}

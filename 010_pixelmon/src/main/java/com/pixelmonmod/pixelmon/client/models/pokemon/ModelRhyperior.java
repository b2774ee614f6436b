/*
 * Builds a Rhyperior model from seven OBJ parts and hands its animation to a SkeletonBiped. The
 * constructor loads the body, head, two arms, two legs and tail, and links the other six to Body
 * with func_78792_a. It then turns Body by 180 degrees on x and wraps the head, each limb and the
 * tail in a module. Rendering calls the parent's func_78088_a, then the empty setRotationAngles,
 * then Body's func_78785_a with par6.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelRhyperior extends PixelmonModelBase {
	PixelmonModelRenderer Body;
	PixelmonModelRenderer head;
	PixelmonModelRenderer Larm;
	PixelmonModelRenderer Rarm;
	PixelmonModelRenderer Lleg;
	PixelmonModelRenderer RLeg;

	PixelmonModelRenderer Tail;

	public ModelRhyperior() {
		field_78090_t = 64;
		field_78089_u = 32;
		
		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0, 24.1F, 0);
		Body.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorBody.obj"))));

		head = new PixelmonModelRenderer(this, 0, 0);
		head.func_78793_a(0, 31.81F, 6.25F);
		head.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorHead.obj"))));

		Larm = new PixelmonModelRenderer(this, 0, 0);
		// Arms and legs are placed in mirrored pairs: ±13 on the first axis for the arms and ±12.8
		// for the legs, with equal second and third values within each pair.
		Larm.func_78793_a(13, 28.7F, 3.81F);
		Larm.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorLArm.obj"))));

		Rarm = new PixelmonModelRenderer(this, 0, 0);
		Rarm.func_78793_a(-13, 28.7F, 3.81F);
		Rarm.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorRArm.obj"))));

		Lleg = new PixelmonModelRenderer(this, 0, 0);
		Lleg.func_78793_a(12.8F, 13.63F, 0);
		Lleg.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorLLeg.obj"))));

		RLeg = new PixelmonModelRenderer(this, 0, 0);
		RLeg.func_78793_a(-12.8F, 13.63F, 0);
		RLeg.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorRLeg.obj"))));

		Tail = new PixelmonModelRenderer(this, 0, 0);
		Tail.func_78793_a(0, 10.3F, -3.49F);
		Tail.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorTail.obj"))));

		Body.func_78792_a(head);
		Body.func_78792_a(Larm);
		Body.func_78792_a(Rarm);
		Body.func_78792_a(Lleg);
		Body.func_78792_a(RLeg);
		Body.func_78792_a(Tail);

		// This runs before the modules and skeleton are built, so Body already has its 180 degree
		// x angle when SkeletonBiped receives it.
		setRotation(Body, (float) Math.toRadians(180), 0, 0);
		
		// legspeed feeds both the arm and the leg modules, so changing it affects all four limbs.
		// legRotationLimit reaches only the legs; the arms take a fixed .3f in that slot.
		float legspeed = .5F;
		float legRotationLimit = .8F;
		
		ModuleHead headModule = new ModuleHead(head);
		ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x,.3f, legspeed);
		ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x,.3f, legspeed);
		// Both legs use EnumPhase.InPhase and fill the FrontLeft and FrontRight slots.
		ModuleLeg leftLeg = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		// Tail gets its own module built with .05f, .05f and .25f, and that module is passed as
		// the last SkeletonBiped argument.
		ModuleTailBasic TailModule = new ModuleTailBasic(Tail, .05f, .05f, .25f);

		// Scale is set once here, unlike ModelReuniclus, which reassigns its scale on every render
		// call.
		this.scale = .8f;
		this.skeleton = new SkeletonBiped(Body, headModule, leftArm, rightArm, leftLeg, rightLeg, TailModule);
	}

	@Override
	public void func_78088_a(Entity entity, float par1, float par2, float par3, float par4, float par5, float par6) {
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
	 * Has no body. It exists as the hook that func_78088_a calls each frame before Body's
	 * func_78785_a, so pose code added here would run at that point.
	 */
	public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6) {		
	}
}

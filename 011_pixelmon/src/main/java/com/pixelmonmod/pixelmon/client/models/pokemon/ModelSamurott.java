/*
 * Builds and renders a four-legged creature with a one-piece tail from seven OBJ meshes. The
 * constructor loads one renderer per part, attaches the other six directly to Body and turns Body
 * half a turn. It drives the front legs with ModuleArm and the back legs with ModuleLeg, then
 * passes them, the head and a ModuleTailBasic to a SkeletonBiped. Each frame, func_78088_a calls
 * the superclass, the empty setRotationAngles and func_78785_a on Body, in that order.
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
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelSamurott extends PixelmonModelBase {

	/**
	 * Root part: all six other renderers are attached to it, and it is the only one passed to
	 * func_78785_a.
	 */
	PixelmonModelRenderer Body;

	PixelmonModelRenderer head;

	PixelmonModelRenderer FLLeg;
	PixelmonModelRenderer FRLeg;
	PixelmonModelRenderer BLLeg;
	PixelmonModelRenderer BRLeg;
	/**
	 * A single tail renderer, wrapped in ModuleTailBasic rather than split into segments.
	 */
	PixelmonModelRenderer Tail;



	public ModelSamurott() {
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0.0F, 24.2f, 0.0F);
		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/samurott/SamurottBody.obj"))));

		head = new PixelmonModelRenderer(this, 0, 0);
		// The head sits highest of the parts, at y 8.78, and furthest forward, at z 4.7.
		head.func_78793_a(0.0F, 8.78F, 4.7F);
		head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/samurott/SamurottHead.obj"))));

		FLLeg = new PixelmonModelRenderer(this, 0, 0);
		// The front legs mirror at x ±1.69 and the back legs at x ±1.39; each pair differs only in
		// the sign of x.
		FLLeg.func_78793_a(1.69F, 4.24F, 2.58F);
		FLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/samurott/SamurottFLLeg.obj"))));

		FRLeg = new PixelmonModelRenderer(this, 0, 0);
		FRLeg.func_78793_a(-1.69F, 4.24F, 2.58F);
		FRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/samurott/SamurottFRLeg.obj"))));

		BLLeg = new PixelmonModelRenderer(this, 0, 0);
		BLLeg.func_78793_a(1.39F, 3.88F, -1.4F);
		BLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/samurott/SamurottBLLeg.obj"))));

		BRLeg = new PixelmonModelRenderer(this, 0, 0);
		BRLeg.func_78793_a(-1.39F, 3.88F, -1.4F);
		BRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/samurott/SamurottBRLeg.obj"))));

		Tail = new PixelmonModelRenderer(this, 0, 0);
		Tail.func_78793_a(0.0F, 5.33F, -2.27F);
		Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/samurott/SamurottTail.obj"))));
		//put parts together
		Body.func_78792_a(head);
		// Every part hangs directly from Body, so each offset above is set against Body alone.
		Body.func_78792_a(FLLeg);
		Body.func_78792_a(FRLeg);
		Body.func_78792_a(BLLeg);
		Body.func_78792_a(BRLeg);
		Body.func_78792_a(Tail);

		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		setRotation(Body, radians, 0, 0);

		// All four leg modules share legspeed; only the two back-leg ModuleLeg instances get
		// legRotationLimit.
		float legspeed = 0.5F;
		float legRotationLimit = 0.6F;

		//Modules
		ModuleHead headModule = new ModuleHead(head);

		// The front legs go through ModuleArm with EnumArm.Left and Right and a fixed 0.3f, so
		// they are driven as arms rather than as legs.
		ModuleArm LFL = new ModuleArm(FLLeg, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
		ModuleArm RFL = new ModuleArm(FRLeg, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);

		// The back legs carry the EnumLeg.FrontLeft and FrontRight tags, the same ones
		// ModelSableye gives its only two legs.
		ModuleLeg LBL = new ModuleLeg(BLLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		ModuleLeg RBL = new ModuleLeg(BRLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

		// Only Tail is given to this module, together with the numbers 0, 0.05f and 0.25f.
		ModuleTailBasic tailbasic = new ModuleTailBasic(Tail, 0, 0.05f, 0.25f);
		// The slot order is Body, head, left front, right front, left back, right back, tail, so
		// the front legs fill the biped's arm slots.
		this.skeleton = new SkeletonBiped(Body, headModule, LFL, RFL, LBL, RBL, tailbasic);

		// Slightly smaller than ModelSableye's 2.5F.
		scale = 2.25F;
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor) {
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		// rotations set here
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

		Body.func_78785_a(scaleFactor);
	}
	/**
	 * Overwrites all three angles; within this class only the Body half turn uses it.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Has an empty body, so every angle stays as the superclass call and constructor left it.
	 */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor) {
	}

}

/*
 * Builds and renders a four-legged, winged creature with a six-part tail from fourteen OBJ meshes.
 * The constructor loads one renderer per part. It attaches the head, four legs, two wings and the
 * first tail segment directly to Body, and chains each later tail segment to the one before it.
 * After turning Body half a turn, it hands the legs, head and tail chain to a SkeletonQuadruped.
 * No module receives the wings; the only per-frame angles set on them here are written at the end
 * of func_78088_a. That happens after the superclass call, the empty setRotationAngles and the
 * func_78785_a call on Body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelSalamence extends PixelmonModelBase {

	/**
	 * Root of the hierarchy: every part except Tail2 to Tail6 is attached to it directly, and it
	 * alone is passed to func_78785_a.
	 */
	PixelmonModelRenderer Body;

	PixelmonModelRenderer head;


	PixelmonModelRenderer FLLeg;
	PixelmonModelRenderer FRLeg;

	PixelmonModelRenderer BLLeg;
	PixelmonModelRenderer BRLeg;

	PixelmonModelRenderer LWing;
	PixelmonModelRenderer RWing;

	/**
	 * Only Tail hangs from Body. Tail2 to Tail6 each use y 0 and a negative z offset between -0.9
	 * and -2.4.
	 */
	PixelmonModelRenderer Tail;
	PixelmonModelRenderer Tail2;
	PixelmonModelRenderer Tail3;
	PixelmonModelRenderer Tail4;
	PixelmonModelRenderer Tail5;
	PixelmonModelRenderer Tail6;


	public ModelSalamence() {
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0.0F, 21.95F, 0.0F);
		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceBody.obj"))));

		head = new PixelmonModelRenderer(this, 0, 0);
		head.func_78793_a(0.0F, 1.8F, 4.6F);
		head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceHead.obj"))));

		// The front legs sit at x ±1.8, z 1.5 and the back legs at x ±1.5, z -1.4; each pair
		// differs only in the sign of x.
		FLLeg = new PixelmonModelRenderer(this, 0, 0);
		FLLeg.func_78793_a(1.8F, -0.4F, 1.5F);
		FLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceFLLeg.obj"))));

		FRLeg = new PixelmonModelRenderer(this, 0, 0);
		FRLeg.func_78793_a(-1.8F, -0.4F, 1.5F);
		FRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceFRLeg.obj"))));

		BLLeg = new PixelmonModelRenderer(this, 0, 0);
		BLLeg.func_78793_a(1.5F, -0.6F, -1.4F);
		BLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceBLLeg.obj"))));

		BRLeg = new PixelmonModelRenderer(this, 0, 0);
		BRLeg.func_78793_a(-1.5F, -0.6F, -1.4F);
		BRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceBRLeg.obj"))));

		// The wings mirror at x ±0.9 and are positioned here only; their angles are set per frame
		// in func_78088_a.
		LWing = new PixelmonModelRenderer(this, 0, 0);
		LWing.func_78793_a(0.9F, 1.0F, 0.5F);
		LWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceLWing.obj"))));

		RWing = new PixelmonModelRenderer(this, 0, 0);
		RWing.func_78793_a(-0.9F, 1.0F, 0.5F);
		RWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceRWing.obj"))));

		Tail = new PixelmonModelRenderer(this, 0, 0);
		Tail.func_78793_a(0.0F, -0.87F, -2.6F);
		Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceTail1.obj"))));

		Tail2 = new PixelmonModelRenderer(this, 0, 0);
		Tail2.func_78793_a(0.0F, 0.0F, -0.9F);
		Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceTail2.obj"))));

		Tail3 = new PixelmonModelRenderer(this, 0, 0);
		Tail3.func_78793_a(0.0F, 0.0F, -1.6F);
		Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceTail3.obj"))));

		Tail4 = new PixelmonModelRenderer(this, 0, 0);
		Tail4.func_78793_a(0.0F, 0.0F, -2.4F);
		Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceTail4.obj"))));

		Tail5 = new PixelmonModelRenderer(this, 0, 0);
		Tail5.func_78793_a(0.0F, 0.0F, -1.6F);
		Tail5.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceTail5.obj"))));

		Tail6 = new PixelmonModelRenderer(this, 0, 0);
		Tail6.func_78793_a(0.0F, 0.0F, -1.8F);
		Tail6.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/salamence/SalamenceTail6.obj"))));

		//put parts together
		Body.func_78792_a(head);

		Body.func_78792_a(FLLeg);
		Body.func_78792_a(FRLeg);

		Body.func_78792_a(BLLeg);
		Body.func_78792_a(BRLeg);

		Body.func_78792_a(LWing);
		Body.func_78792_a(RWing);

		Body.func_78792_a(Tail);
		// Each segment is added to the previous one instead of to Body, giving the chain Body,
		// Tail, Tail2 through Tail6.
		Tail.func_78792_a(Tail2);
		Tail2.func_78792_a(Tail3);
		Tail3.func_78792_a(Tail4);
		Tail4.func_78792_a(Tail5);
		Tail5.func_78792_a(Tail6);

		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		setRotation(Body, radians, 0, 0);

		// All four legs share this speed and limit, and each uses EnumPhase.InPhase with
		// EnumRotation.x.
		float legspeed = 0.5F;
		float legRotationLimit = 0.6F;

		//Modules
		ModuleHead headModule = new ModuleHead(head);

		ModuleLeg FLL = new ModuleLeg(FLLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		ModuleLeg FRL = new ModuleLeg(FRLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

		ModuleLeg BLL = new ModuleLeg(BLLeg, EnumLeg.BackLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		ModuleLeg BRL = new ModuleLeg(BRLeg, EnumLeg.BackRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

		// Lists the segments root to tip, in the same order as the chain built above.
		// ModuleTailSegmented also gets Body and six numbers, of which only 0.75f and 0.05f are
		// nonzero.
		ModelRenderer[] tailArgs = {Tail, Tail2, Tail3, Tail4, Tail5, Tail6};
		ModuleTailSegmented tail = new ModuleTailSegmented(Body, 0, 0, 0, 0.75f, 0.05f, 0, tailArgs);
		// The wings are not passed to the skeleton, so only the flapping code in func_78088_a
		// moves them.
		this.skeleton = new SkeletonQuadruped(Body, headModule, FLL, FRL, BLL, BRL, tail);

		// Larger than ModelSableye's 2.5F and ModelSamurott's 2.25F.
		scale = 4.6F;

	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor) {
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		// rotations set here
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

		Body.func_78785_a(scaleFactor);

		// Wing flapping
        float flap = 3.1415927F;
        // wingSpeed scales ageInTicks, so the swing depends on elapsed ticks alone, not on
        // limbSwing or limbSwingAmount.
        float wingSpeed = 0.1F;
        float wingAmplitude = 0.1F;
        // The angle is a fixed factor times MathHelper.func_76134_b(ageInTicks * 0.1F). The factor
        // is 0.1 × 3.1415927 × 0.25 ≈ 0.0785, further multiplied by MathHelper.func_76134_b of 35
        // degrees, which is about 0.6109 radians. At ageInTicks 0 the time argument is 0; at 20 it
        // is 2.0.
        LWing.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35.0)) * wingAmplitude * MathHelper.func_76134_b(ageInTicks * wingSpeed) * flap * 0.25F;
        // The exact negation of the LWing value, so the two wings always hold opposite angles on
        // the same axis.
        RWing.field_78808_h = -MathHelper.func_76134_b((float) Math.toRadians(35.0)) * wingAmplitude * MathHelper.func_76134_b(ageInTicks * wingSpeed) * flap * 0.25F;
	}

	/**
	 * Sets all three angles at once; the constructor uses it only for Body's half turn.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Has an empty body, so the call in func_78088_a changes no angle.
	 */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor) {
	}

}

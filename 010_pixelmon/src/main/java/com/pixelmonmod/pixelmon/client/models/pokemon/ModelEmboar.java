/*
 * Builds Emboar as a jointed model of OBJ parts: a body, a head, two arms, two legs and a
 * four-segment tail. The constructor loads and places each part, links them all under Body with
 * the tail as a chain, and turns Body by π about x. It then gives a SkeletonBiped modules for the
 * head, arms, legs and tail. func_78088_a sets the scale and draws the linked parts starting from
 * Body.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelEmboar extends PixelmonModelBase {

	/**
	 * Root part and the only one drawn directly; all other parts are linked beneath it.
	 */
	PixelmonModelRenderer Body;
	PixelmonModelRenderer head;
	PixelmonModelRenderer LArm;
	PixelmonModelRenderer RArm;
	PixelmonModelRenderer LLeg;
	PixelmonModelRenderer RLeg;
	/**
	 * Tail is placed on the body. Tail2 to Tail4 use small offsets (y from -1.42 to 0.23, z from
	 * -2.16 to -5.64), and each is linked under the segment before it.
	 */
	PixelmonModelRenderer Tail;
	PixelmonModelRenderer Tail2;
	PixelmonModelRenderer Tail3;
	PixelmonModelRenderer Tail4;


	public ModelEmboar() {
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		this.Body = new PixelmonModelRenderer(this, "Body");
		this.Body.func_78793_a(0.0F, 24.2F, 0.0F);
		this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/emboar/EmboarBody.obj"))));

		this.head = new PixelmonModelRenderer(this, 0, 0);
		this.head.func_78793_a(0.0F, 25F, 0.0F);
		this.head.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/emboar/EmboarHead.obj"))));

		this.LArm = new PixelmonModelRenderer(this, 0, 0);
		// The arms sit at x ±6.4 and the legs at ±5, with equal y and z on each side, so moving
		// one side needs the mirrored change on the other.
		this.LArm.func_78793_a(6.4F, 25.4F, -1.0F);
		this.LArm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/emboar/EmboarLArm.obj"))));

		this.RArm = new PixelmonModelRenderer(this, 0, 0);
		this.RArm.func_78793_a(-6.4F, 25.4F, -1.0F);
		this.RArm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/emboar/EmboarRArm.obj"))));

		this.LLeg = new PixelmonModelRenderer(this, 0, 0);
		this.LLeg.func_78793_a(5.0F, 9.5F, 0.0F);
		this.LLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/emboar/EmboarLLeg.obj"))));

		this.RLeg = new PixelmonModelRenderer(this, 0, 0);
		this.RLeg.func_78793_a(-5F, 9.5F, 0.0F);
		this.RLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/emboar/EmboarRLeg.obj"))));
		
		this.Tail = new PixelmonModelRenderer(this, 0, 0);
		// Tail sits 0.015 off centre on x, while the three later segments have x 0.
		this.Tail.func_78793_a(0.015F, 9.3F, -8.6F);
		this.Tail.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/emboar/EmboarTail1.obj"))));
		
		this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
		this.Tail2.func_78793_a(0.0F, -1.42F, -2.16F);
		this.Tail2.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/emboar/EmboarTail2.obj"))));
		
		this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
		this.Tail3.func_78793_a(0.0F, -0.81F, -5.64F);
		this.Tail3.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/emboar/EmboarTail3.obj"))));
		
		this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
		this.Tail4.func_78793_a(0.0F, 0.23F, -3.62F);
		this.Tail4.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/emboar/EmboarTail4.obj"))));
		

		Body.func_78792_a(head);
		Body.func_78792_a(LArm);
		Body.func_78792_a(RArm);
		Body.func_78792_a(LLeg);
		Body.func_78792_a(RLeg);
		// Only Tail is linked to Body; each later segment hangs under the one before it, which
		// gives the same root-first order as tailArgs.
		Body.func_78792_a(Tail);
		Tail.func_78792_a(Tail2);
		Tail2.func_78792_a(Tail3);
		Tail3.func_78792_a(Tail4);
		
		// 180 degrees becomes π radians, Body's x angle, set through setRotation.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);

		this.setRotation(this.Body, radians, 0.0F, 0.0F);
		float legspeed = 0.5F;
		// The legs take 0.6 in the limit position and the arms take 0.3 in theirs, and all four
		// limbs share the speed 0.5.
		float legRotationLimit = 0.6F;

		float initialRotation = 0.0F;
		// The array keeps the root-first order of the link chain above; reordering it would hand
		// the tail module the segments out of chain order.
		ModelRenderer[] tailArgs = new ModelRenderer[]{Tail, Tail2, Tail3, Tail4};
		// The tail module receives Body together with the four segments, and initialRotation is 0.
		ModuleTailSegmented tailModule = new ModuleTailSegmented(Body, 0, 0.0F, initialRotation, 1.5F, 0.09F, 0.0F, tailArgs);
		ModuleHead headModule = new ModuleHead(head);
		ModuleArm leftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
		ModuleArm rightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);
		ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		// The tail slot is filled here, so the skeleton receives tailModule along with the head,
		// arm and leg modules.
		this.skeleton = new SkeletonBiped(this.Body, headModule, leftArm, rightArm, leftLeg, rightLeg,tailModule);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		// scale is set to 0.75 on every render before Body is drawn. The constructor never sets
		// it, so until the first render it holds whatever value the base class gave it.
		this.scale = 0.75F;
		Body.func_78785_a(scaleFactor);
	}

	/**
	 * Sets the x, y and z angles together; only the constructor calls it, to turn Body.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Empty, so the per-frame call from func_78088_a leaves every angle as it was set elsewhere.
	 */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
	}
}

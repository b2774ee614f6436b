/*
 * Builds the Dewott render model from seven OBJ meshes: a body plus head, two arms, two legs and a
 * tail. Each mesh is wrapped in ModelCustomWrapper and given to its own PixelmonModelRenderer. The
 * constructor registers every part with Body and sets Body's x angle to 180 degrees. It builds a
 * SkeletonBiped from arm, leg, head and tail modules and assigns it to the inherited skeleton
 * field. func_78088_a runs the superclass pass, then an empty angle hook, then func_78785_a on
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelDewott extends PixelmonModelBase
{
	// fields
	PixelmonModelRenderer Body;
	/**
	 * Every part field other than Body is both registered with Body and wrapped by a module in the
	 * constructor, so the two uses must stay in step.
	 */
	PixelmonModelRenderer head;
	PixelmonModelRenderer LArm;
	PixelmonModelRenderer RArm;
	PixelmonModelRenderer LLeg;
	PixelmonModelRenderer RLeg;
	PixelmonModelRenderer Tail;

	public ModelDewott()
	{
		// Same field_78090_t and field_78089_u values, 64 and 32, as the other models here.
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		this.Body = new PixelmonModelRenderer(this, "Body");
		// Body sits at a y of 24.2, slightly above the 24.0 used by Cyndaquil.
		this.Body.func_78793_a(0.0F, 24.2F, 0.0F);
		this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/dewott/DewottBody.obj"))));

		this.head = new PixelmonModelRenderer(this, 0, 0);
		this.head.func_78793_a(0.0F, 6.1F, 0.0F);
		this.head.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/dewott/DewottHead.obj"))));
		
		this.LArm = new PixelmonModelRenderer(this, 0, 0);
		// Left and right arms differ only in the sign of the first coordinate (0.6 and -0.6), and
		// the legs do the same with 1.0 and -1.0.
		this.LArm.func_78793_a(0.6F, 5.535F, 0.0F);
		this.LArm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/dewott/DewottLArm.obj"))));
		this.RArm = new PixelmonModelRenderer(this, 0, 0);
		this.RArm.func_78793_a(-0.6F, 5.535F, 0.0F);
		this.RArm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/dewott/DewottRArm.obj"))));
		
		this.LLeg = new PixelmonModelRenderer(this, 0, 0);
		this.LLeg.func_78793_a(1.0F, 0.58F, -0.02F);
		this.LLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/dewott/DewottLLeg.obj"))));
		this.RLeg = new PixelmonModelRenderer(this, 0, 0);
		this.RLeg.func_78793_a(-1.0F, 0.58F, -0.02F);
		this.RLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/dewott/DewottRLeg.obj"))));
		
		// The tail has a negative third coordinate (-0.91), while the head and arms use 0.0.
		this.Tail = new PixelmonModelRenderer(this, 0, 0);
		this.Tail.func_78793_a(0.0F, 1.59F, -0.91F);
		this.Tail.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/dewott/DewottTail.obj"))));
		
		// All six parts are registered directly with Body, so none of them is nested under
		// another.
		this.Body.func_78792_a(this.head);
		this.Body.func_78792_a(this.LArm);
		this.Body.func_78792_a(this.RArm);
		this.Body.func_78792_a(this.LLeg);
		this.Body.func_78792_a(this.RLeg);
		this.Body.func_78792_a(this.Tail);
		
		// 180 degrees becomes about 3.14159 radians, the only angle set on Body here.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		this.setRotation(this.Body, radians, 0.0F, 0.0F);
		
		// The legs use legRotation 0.6, below Cyndaquil's 0.8. The arms keep amplitude 0.3, and
		// every limb shares legspeed 0.5.
		float legspeed = 0.5F;
		float legRotation = 0.6F;
        ModuleHead modulehead = new ModuleHead(head);
        ModuleArm modulearms = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
        ModuleArm modulearm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);
        // Both legs use InPhase, the same as the Cyndaquil model.
        ModuleLeg modulelegs = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotation, legspeed);
        ModuleLeg modulelegr = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotation, legspeed);
        // The tail module gets three floats, 0.0, 0.1 and 0.25, alongside the Tail renderer.
        ModuleTailBasic moduletail = new ModuleTailBasic(Tail, 0.0F, 0.1F, 0.25F);
        // Unlike Cyndaquil, the last SkeletonBiped argument is a real tail module rather than
        // null.
        this.skeleton = new SkeletonBiped(Body, modulehead, modulearms, modulearm, modulelegs, modulelegr, moduletail);
        
        // A scale of 2.1 for this model.
        this.scale = 2.1F;
	}

	@Override
	public void func_78088_a(Entity par1, float par2, float par3, float par4, float par5, float par6, float par7)
	{
		super.func_78088_a(par1, par2, par3, par4, par5, par6, par7);
		// setRotationAngles has an empty body, so this call leaves all part angles as they are.
		this.setRotationAngles(par2, par3, par4, par5, par6, par7);

		this.Body.func_78785_a(par7);
	}

	/**
	 * Copies the three angles directly into the renderer's fields. Only Body is passed here, once,
	 * in the constructor.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
	{
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6)
	{
	}
}

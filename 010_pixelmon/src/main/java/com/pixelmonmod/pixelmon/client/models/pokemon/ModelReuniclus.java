/*
 * Builds a Reuniclus model from six OBJ-backed parts and animates its arms with counters stored
 * per entity. The constructor loads each part, links each cover to its arm and the arms and Cover
 * to Body through func_78792_a, turns Body by 180 degrees on x and wraps it in a SkeletonBase.
 * Each call to func_78088_a recomputes Body's height from par3. It then swings the arms from two
 * counters kept for the given EntityPixelmon, and a stored int chooses whether the arms move
 * together or apart.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.SkeletonBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelReuniclus extends PixelmonModelBase {
	PixelmonModelRenderer Body;
	PixelmonModelRenderer Cover;
	PixelmonModelRenderer LArm;
	PixelmonModelRenderer LCover;
	PixelmonModelRenderer RArm;
	PixelmonModelRenderer RCover;

	public ModelReuniclus() {
		field_78090_t = 64;
		field_78089_u = 32;

		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0.0F, 24.0F, 0.0F);
		Body.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusBody.obj"))));

		Cover = new PixelmonModelRenderer(this, 0, 0);
		Cover.func_78793_a(0.0F, 0.0F, 0.0F);
		Cover.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusCover.obj"))));
		// Only the three cover parts get setTransparent(0.5F); Body and the two arms keep the
		// default set by their constructor.
		Cover.setTransparent(0.5F);

		LArm = new PixelmonModelRenderer(this, 0, 0);
		// LArm and RArm sit at +0.5 and -0.5 on the first axis of func_78793_a, so they are
		// mirrored about Body's origin.
		LArm.func_78793_a(0.5F, 0.0F, 0.0F);
		LArm.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusLArm.obj"))));

		LCover = new PixelmonModelRenderer(this, 0, 0);
		LCover.func_78793_a(0.0F, 0.0F, 0.0F);
		LCover.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusLCover.obj"))));
		LCover.setTransparent(0.5F);

		RArm = new PixelmonModelRenderer(this, 0, 0);
		RArm.func_78793_a(-0.5F, 0.0F, 0.0F);
		RArm.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusRArm.obj"))));

		RCover = new PixelmonModelRenderer(this, 0, 0);
		RCover.func_78793_a(0.0F, 0.0F, 0.0F);
		RCover.addCustomModel(new ModelCustomWrapper(
				AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusRCover.obj"))));
		RCover.setTransparent(0.5F);
		
		Body.func_78792_a(Cover);
		Body.func_78792_a(LArm);
		Body.func_78792_a(RArm);
		LArm.func_78792_a(LCover);
		RArm.func_78792_a(RCover);

		setRotation(Body, (float) Math.toRadians(180), 0, 0);

		this.skeleton = new SkeletonBase(Body);
		// Register the counters used by the arm animation
		this.registerAnimationCounters();
	}

	/**
	 * Left empty on purpose, but func_78088_a still calls it on every frame before the arm angles
	 * are set, so anything added here runs ahead of them.
	 */
	@Override
	public void func_78087_a(float par1, float par2, float par3, float par4, float par5, float par6, Entity entity) {
	}

	@Override
	public void func_78088_a(Entity entity, float par1, float par2, float par3, float par4, float par5, float par6) {
		super.func_78088_a(entity, par1, par2, par3, par4, par5, par6);
		func_78087_a(par1, par2, par3, par4, par5, par6, entity);
		
		// The cast throws ClassCastException for any entity that is not an EntityPixelmon. The
		// counters and ints below are looked up for that pixelmon.
		EntityPixelmon pixelmon = (EntityPixelmon)entity;
		
		Body.func_78785_a(par6);
		// Scale and Body's position are reassigned on every call. field_78797_d is derived from
		// par3 alone, starting from the same 24.0F base given to func_78793_a in the constructor.
		this.scale = 1.4F;
		Body.field_78800_c = 0;
		Body.field_78798_e = 0;
		Body.field_78797_d = 24.0F + -1.0F * MathHelper.func_76134_b(par3*0.15f);
		
		IncrementingVariable leftCounter = this.getCounter(0, pixelmon);
		IncrementingVariable rightCounter = this.getCounter(1, pixelmon);
		
		// Only leftCounter is null-checked because both counters and both ints are created
		// together in this block. Once counter 0 exists, counter 1 does too.
		if (leftCounter == null)
		{
			this.setInt(0, 0, pixelmon);
			this.setInt(1, 0, pixelmon);
			leftCounter = this.setCounter(0, 0, 3, pixelmon);
			rightCounter = this.setCounter(1, 0, 2, pixelmon);
		}
		
		// increment is forced to 1 on every call, overriding whatever setCounter started it with.
		leftCounter.increment = 1F;
		rightCounter.increment = 1F;
		
		// At the start of a left cycle, int 0 is set to 0 or 1 at random and the limit becomes 40
		// or 70. For example, Math.random() of 0.3 gives round(1.3) = 1, so the limit is 10 + 30 =
		// 40, while 0.7 gives round(1.7) = 2, so the limit is 10 + 60 = 70.
		if (leftCounter.value == 0)
		{
			this.setInt(0, (int)Math.round(Math.random()), pixelmon);
			
			leftCounter.limit = 10 + 30*(int)Math.round(Math.random()*1.0+1.0f);
		}
		
		// The right counter draws its own 40 or 70 limit the same way, so in mode 1 the two arms
		// can drift out of step.
		if (rightCounter.value == 0)
			rightCounter.limit = 10 + 30*(int)Math.round(Math.random()*1.0+1.0f);
		
				
		// Mode 0 drives both arms from leftCounter, and RArm gets exactly the negation of LArm's
		// angle, so they swing as a mirrored pair. Mode 1 gives each arm its own counter.
		if (this.getInt(0, pixelmon) == 0)
		{
			// Only counter values below 10 move an arm. For the rest of the cycle the angle is not
			// written, so the arm holds its last pose.
			if(leftCounter.value < 10) {
				LArm.field_78808_h = (float)Math.toRadians(20) - (float)Math.toRadians(10) * MathHelper.func_76134_b(leftCounter.value/10*2*(float)Math.PI);
				RArm.field_78808_h = -(float)Math.toRadians(20) + (float)Math.toRadians(10) * MathHelper.func_76134_b(leftCounter.value/10*2*(float)Math.PI);
			}
		}
		else
		{
			if(leftCounter.value < 10) {
				LArm.field_78808_h = (float)Math.toRadians(20) - (float)Math.toRadians(10) * MathHelper.func_76134_b(leftCounter.value/10*2*(float)Math.PI);
			}
			
			if(rightCounter.value < 10) {
				RArm.field_78808_h = -(float)Math.toRadians(20) + (float)Math.toRadians(10) * MathHelper.func_76134_b(rightCounter.value/10*2*(float)Math.PI);
			}
		}
	}
	
	/**
	 * Writes x, y and z into field_78795_f, field_78796_g and field_78808_h. The constructor uses
	 * it once, to turn Body by 180 degrees.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}
}

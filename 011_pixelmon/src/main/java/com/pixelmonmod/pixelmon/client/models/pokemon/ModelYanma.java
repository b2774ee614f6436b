/*
 * Builds the Yanma model as a tree of OBJ-backed parts and animates it with cosine waves of the
 * time argument f2. The constructor loads each mesh and places each part relative to its parent.
 * It then links the parts so that body motion carries the head, legs, wings and tail, flips the
 * tree 180 degrees about X, and gives the body, head and four tail segments to the animation
 * modules. Rendering calls the base class, draws the body tree, and then writes the body height
 * and the wing and leg Z angles, so those writes are drawn on the next call.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

/**
 * Yanma - Regular animated model
 *
 */
public class ModelYanma extends PixelmonModelBase {

	/**
	 * Root of the part tree: render draws only this part, and every other part is linked beneath
	 * it.
	 */
	PixelmonModelRenderer Body;
	PixelmonModelRenderer head;
	/**
	 * Front legs hang from Body, each middle leg from its front leg, and each back leg from its
	 * middle leg, so a front-leg rotation also moves the two legs behind it.
	 */
	PixelmonModelRenderer FLLeg;
	PixelmonModelRenderer FRLeg;
	PixelmonModelRenderer MLLeg;
	PixelmonModelRenderer MRLeg;
	PixelmonModelRenderer BLLeg;
	PixelmonModelRenderer BRLeg;
	/**
	 * Front wings hang from Body and each back wing from its front wing, so a back wing swings
	 * with its front wing's flap.
	 */
	PixelmonModelRenderer FLWing;
	PixelmonModelRenderer FRWing;
	PixelmonModelRenderer BLWing;
	PixelmonModelRenderer BRWing;
	/**
	 * Tail to Tail4 form one chain, and each segment's offset is measured from the segment before
	 * it.
	 */
	PixelmonModelRenderer Tail;
	PixelmonModelRenderer Tail2;
	PixelmonModelRenderer Tail3;
	PixelmonModelRenderer Tail4;

	public ModelYanma() {
		// Texture sheet size for this model, 64 by 32.
		field_78090_t = 64;
		field_78089_u = 32;
		Body = new PixelmonModelRenderer(this, "Body");
		// Base height 16; render resets this point every frame to 16 plus a bob of up to 0.5, so
		// the two values must be changed together.
		Body.func_78793_a(0.0F, 16F, 0.0F);
		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaBody.obj"))));
		head = new PixelmonModelRenderer(this, 0, 0);
		// From here on, offsets are relative to the parent's point, in the parent's rotated frame.
		head.func_78793_a(0.0F, 7.399999999999999F, 3.8F);
		head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaHead.obj"))));
		FLLeg = new PixelmonModelRenderer(this, 0, 0);
		FLLeg.func_78793_a(2.1F, 6.600000000000001F, 1.9400000000000002F);
		FLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaLLeg.obj"))));
		FRLeg = new PixelmonModelRenderer(this, 0, 0);
		FRLeg.func_78793_a(-2.1F, 6.600000000000001F, 1.9400000000000002F);
		FRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaRLeg.obj"))));
		MLLeg = new PixelmonModelRenderer(this, 0, 0);
		// Middle legs need no X offset because the front leg they hang from already carries the
		// 2.1 or -2.1 offset; they sit 2.08 further back along Z.
		MLLeg.func_78793_a(0.0F, 0.0F, -2.0800000000000014F);
		MLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaLLeg.obj"))));
		MRLeg = new PixelmonModelRenderer(this, 0, 0);
		MRLeg.func_78793_a(0.0F, 0.0F, -2.0800000000000014F);
		MRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaRLeg.obj"))));
		BLLeg = new PixelmonModelRenderer(this, 0, 0);
		BLLeg.func_78793_a(0.0F, 0.0F, -1.7800000000000002F);
		BLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaLLeg.obj"))));
		BRLeg = new PixelmonModelRenderer(this, 0, 0);
		BRLeg.func_78793_a(0.0F, 0.0F, -1.7800000000000002F);
		BRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaRLeg.obj"))));
		FLWing = new PixelmonModelRenderer(this, 0, 0);
		FLWing.func_78793_a(0.6F, 8.251F, 1.413F);
		// Each wing is marked transparent with 0.4 before its mesh is attached.
		FLWing.setTransparent(0.4F);
		FLWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaFLWing.obj"))));
		FRWing = new PixelmonModelRenderer(this, 0, 0);
		FRWing.func_78793_a(-0.6F, 8.251F, 1.413F);
		FRWing.setTransparent(0.4F);
		FRWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaFRWing.obj"))));
		BLWing = new PixelmonModelRenderer(this, 0, 0);
		// Relative to the front wing at X 0.6, the -0.275 offset puts the left back wing 0.325
		// from the centre line.
		BLWing.func_78793_a(-0.275F, -0.634F, -1.413F);
		BLWing.setTransparent(0.4F);
		BLWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaBLWing.obj"))));
		BRWing = new PixelmonModelRenderer(this, 0, 0);
		BRWing.func_78793_a(0.275F, -0.634F, -1.413F);
		BRWing.setTransparent(0.4F);
		BRWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaBRWing.obj"))));
		Tail = new PixelmonModelRenderer(this, 0, 0);
		Tail.func_78793_a(-0.012F, 7.2700000000000005F, -3.9F);
		Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaTail1.obj"))));
		Tail2 = new PixelmonModelRenderer(this, 0, 0);
		Tail2.func_78793_a(0.0F, 0.0F, -2.5F);
		Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaTail2.obj"))));
		Tail3 = new PixelmonModelRenderer(this, 0, 0);
		Tail3.func_78793_a(0.0F, 0.0F, -2.5F);
		Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaTail3.obj"))));
		Tail4 = new PixelmonModelRenderer(this, 0, 0);
		Tail4.func_78793_a(0.0F, 0.0F, -2.2F);
		Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaTail4.obj"))));

		// Without these links the children would never be drawn, since render here draws only
		// Body.
		Body.func_78792_a(head);
		Body.func_78792_a(FLLeg);
		Body.func_78792_a(FRLeg);
		FLLeg.func_78792_a(MLLeg);
		FRLeg.func_78792_a(MRLeg);
		MLLeg.func_78792_a(BLLeg);
		MRLeg.func_78792_a(BRLeg);
		Body.func_78792_a(FLWing);
		Body.func_78792_a(FRWing);
		FLWing.func_78792_a(BLWing);
		FRWing.func_78792_a(BRWing);
		Body.func_78792_a(Tail);
		Tail.func_78792_a(Tail2);
		Tail2.func_78792_a(Tail3);
		Tail3.func_78792_a(Tail4);
		
		// A 180-degree turn, about 3.1416 rad, about X flips the whole tree, so child offsets such
		// as the head's positive Y apply in the flipped frame.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		setRotation(Body, radians, 0f, 0f);
		
		// Segments are passed from root to tip, matching the parent chain built above.
		ModuleTailSegmented tail = new ModuleTailSegmented(Body, 0, 0, 0, 0.5F, 0.05F, 0, Tail, Tail2, Tail3, Tail4);
		ModuleHead headModule = new ModuleHead(head);
		// Only the head and tail slots are filled; the other four slots get null.
		skeleton = new SkeletonBiped(Body, headModule, null, null, null, null, tail);
		
		scale = 0.9F;
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		setRotationAngles(f, f1, f2, f3, f4, f5);
		// Draws with the angles and position set before this line, so the writes below take effect
		// on the next call, and on the first frame the constructor values are used.
		Body.func_78785_a(f5);
		// 16 + 0.5·cos(f2·0.25) ranges from 15.5 to 16.5 and repeats every 2π/0.25 ≈ 25.1 units of
		// f2; at f2 = 0 it is 16.5.
		Body.func_78793_a(0, 0.5F * MathHelper.func_76134_b(f2 * 0.25F) + 16F, 0);
		// Flap amplitude is cos(35°)·0.75·π/4 ≈ 0.819·0.75·0.785 ≈ 0.48 rad (about 27.6°), with a
		// period of 2π/2.5 ≈ 2.5 units of f2; the right wing takes the negated value so the pair
		// mirrors.
		FLWing.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.75F * MathHelper.func_76134_b(f2 * 2.5F) * 3.1415927F * 0.25F;
		FRWing.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.75F * MathHelper.func_76134_b(f2 * 2.5F) * 3.1415927F * 0.25F;
		// Front-leg sway is ≈ 0.819·0.2·0.785 ≈ 0.13 rad over about 62.8 units of f2, and the
		// middle and back legs inherit it as children.
		FLLeg.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.2F * MathHelper.func_76134_b(f2 * 0.1F) * 3.1415927F * 0.25F;
		FRLeg.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.2F * MathHelper.func_76134_b(f2 * 0.1F) * 3.1415927F * 0.25F;
		// Middle and back legs each add a further ≈ 0.032 rad sway with a period of about 125.7
		// units, so a back leg's total angle stacks three terms.
		MLLeg.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.05F * MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
		MRLeg.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.05F * MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
		BLLeg.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.05F * MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
		BRLeg.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.05F * MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
	}

	/**
	 * Overwrites all three axis angles at once; the constructor uses it only to set the flip.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5)
	{
		// Intentionally empty
	}
}

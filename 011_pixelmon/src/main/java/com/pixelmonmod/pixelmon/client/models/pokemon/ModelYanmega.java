/*
 * Builds the Yanmega model from OBJ meshes in a part tree and animates it with cosine waves of the
 * time argument f2. The constructor places each part relative to its parent and links legs in
 * chains under Body. Middle wings hang from the front wings, while back wings hang from the last
 * of five tail segments. It then flips the tree 180 degrees about X and gives the body, head and
 * tail to the animation modules. Rendering calls the base class, draws the body tree, then sets
 * the body height and the Z angles of the front and back wings and the front legs, which the next
 * draw uses.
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
 * Yanmega - Regular animated model
 *
 */
public class ModelYanmega extends PixelmonModelBase {

	/**
	 * Root of the part tree: render draws only this part, and every other part is reached through
	 * it.
	 */
	PixelmonModelRenderer Body;
	PixelmonModelRenderer head;
	/**
	 * Front legs hang from Body, each middle leg from its front leg, and each back leg from its
	 * middle leg, so front-leg rotation moves the whole side.
	 */
	PixelmonModelRenderer FLLeg;
	PixelmonModelRenderer FRLeg;
	PixelmonModelRenderer MLLeg;
	PixelmonModelRenderer MRLeg;
	PixelmonModelRenderer BLLeg;
	PixelmonModelRenderer BRLeg;
	/**
	 * Front wings carry the middle wings, but the back wings hang from Tail5, so they ride on the
	 * tail and not on the front wings.
	 */
	PixelmonModelRenderer FLWing;
	PixelmonModelRenderer FRWing;
	PixelmonModelRenderer MLWing;
	PixelmonModelRenderer MRWing;
	PixelmonModelRenderer BLWing;
	PixelmonModelRenderer BRWing;
	/**
	 * Five tail segments are chained in order, each offset from the one before it.
	 */
	PixelmonModelRenderer Tail;
	PixelmonModelRenderer Tail2;
	PixelmonModelRenderer Tail3;
	PixelmonModelRenderer Tail4;
	PixelmonModelRenderer Tail5;

	public ModelYanmega() {
		// Texture sheet size for this model, 64 by 32.
		field_78090_t = 64;
		field_78089_u = 32;
		Body = new PixelmonModelRenderer(this, "Body");
		// Base height 21.9; render resets this point every frame to 21.9 ± 0.5, so both values
		// must change together.
		Body.func_78793_a(0.0F, 21.9F, 0.0F);
		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaBody.obj"))));
		head = new PixelmonModelRenderer(this, 0, 0);
		// Child offsets are relative to the parent's point, in the parent's flipped frame.
		head.func_78793_a(0.0F, 7.310000000000001F, 7.8200000000000005F);
		head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaHead.obj"))));
		FLLeg = new PixelmonModelRenderer(this, 0, 0);
		FLLeg.func_78793_a(2.1F, 6.177000000000001F, 6.0F);
		FLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaLLeg.obj"))));
		FRLeg = new PixelmonModelRenderer(this, 0, 0);
		FRLeg.func_78793_a(-2.1F, 6.177000000000001F, 6.0F);
		FRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaRLeg.obj"))));
		MLLeg = new PixelmonModelRenderer(this, 0, 0);
		// Middle legs need no X offset because their front leg carries it; they sit 1.98 back and
		// 0.163 along Y from it.
		MLLeg.func_78793_a(0.0F, 0.163F, -1.98F);
		MLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaLLeg.obj"))));
		MRLeg = new PixelmonModelRenderer(this, 0, 0);
		MRLeg.func_78793_a(0.0F, 0.163F, -1.98F);
		MRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaRLeg.obj"))));
		BLLeg = new PixelmonModelRenderer(this, 0, 0);
		BLLeg.func_78793_a(0.0F, 0.12F, -1.9299999999999997F);
		BLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaLLeg.obj"))));
		BRLeg = new PixelmonModelRenderer(this, 0, 0);
		BRLeg.func_78793_a(0.0F, 0.12F, -1.9299999999999997F);
		BRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaRLeg.obj"))));
		FLWing = new PixelmonModelRenderer(this, 0, 0);
		// Both front wings share the point (0, 8.07, 5.98); left and right differ only in mesh and
		// in the sign of their flap.
		FLWing.func_78793_a(0.0F, 8.07F, 5.98F);
		FLWing.setTransparent(0.4F);
		FLWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaFLWing.obj"))));
		FRWing = new PixelmonModelRenderer(this, 0, 0);
		FRWing.func_78793_a(0.0F, 8.07F, 5.98F);
		FRWing.setTransparent(0.4F);
		FRWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaFRWing.obj"))));
		MLWing = new PixelmonModelRenderer(this, 0, 0);
		// Middle wings reuse the front-wing meshes and sit 2.636 back along Z from the front wing.
		MLWing.func_78793_a(0.0F, 0.0F, -2.636F);
		MLWing.setTransparent(0.4F);
		MLWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaFLWing.obj"))));
		MRWing = new PixelmonModelRenderer(this, 0, 0);
		MRWing.func_78793_a(0.0F, 0.0F, -2.636F);
		MRWing.setTransparent(0.4F);
		MRWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaFRWing.obj"))));
		BLWing = new PixelmonModelRenderer(this, 0, 0);
		// Offsets are relative to Tail5, whose point lies at Z 0.085 − 2.573 − 3.179 − 3.133 −
		// 2.97 ≈ −11.77 from Body before any tail bend, so the left back wing starts near Z
		// −12.42.
		BLWing.func_78793_a(0.6F, 0.0F, -0.65F);
		BLWing.setTransparent(0.4F);
		BLWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaBLWing.obj"))));
		BRWing = new PixelmonModelRenderer(this, 0, 0);
		BRWing.func_78793_a(-0.6F, 0.0F, -0.65F);
		BRWing.setTransparent(0.4F);
		BRWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaBRWing.obj"))));
		Tail = new PixelmonModelRenderer(this, 0, 0);
		Tail.func_78793_a(0.0F, 7.226F, 0.085F);
		Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaTail1.obj"))));
		Tail2 = new PixelmonModelRenderer(this, 0, 0);
		Tail2.func_78793_a(0.0F, 0.0F, -2.5730000000000004F);
		Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaTail2.obj"))));
		Tail3 = new PixelmonModelRenderer(this, 0, 0);
		Tail3.func_78793_a(0.0F, 0.0F, -3.179000000000002F);
		Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaTail3.obj"))));
		Tail4 = new PixelmonModelRenderer(this, 0, 0);
		Tail4.func_78793_a(0.0F, 0.0F, -3.1330000000000027F);
		Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaTail4.obj"))));
		Tail5 = new PixelmonModelRenderer(this, 0, 0);
		Tail5.func_78793_a(0.0F, 0.0F, -2.9699999999999984F);
		Tail5.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaTail5.obj"))));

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
		FLWing.func_78792_a(MLWing);
		FRWing.func_78792_a(MRWing);
		Tail5.func_78792_a(BLWing);
		Tail5.func_78792_a(BRWing);
		Body.func_78792_a(Tail);
		Tail.func_78792_a(Tail2);
		Tail2.func_78792_a(Tail3);
		Tail3.func_78792_a(Tail4);
		Tail4.func_78792_a(Tail5);
		
		// A 180-degree turn about X flips the whole tree, so every child offset applies in the
		// flipped frame.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		setRotation(Body, radians, 0f, 0f);
		
		// Five segments are passed from root to tip, matching the parent chain built above.
		ModuleTailSegmented tail = new ModuleTailSegmented(Body, 0, 0, 0, 0.6F, 0.05F, 0, Tail, Tail2, Tail3, Tail4, Tail5);
		ModuleHead headModule = new ModuleHead(head);
		// Only the head and tail slots are filled; the other four slots get null.
		skeleton = new SkeletonBiped(Body, headModule, null, null, null, null, tail);
		
		scale = 1.0F;
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		setRotationAngles(f, f1, f2, f3, f4, f5);
		// Draws with the values set before this line, so the writes below show on the next call.
		Body.func_78785_a(f5);
		// 21.9 + 0.5·cos(f2·0.25) ranges from 21.4 to 22.4, with a period of about 25.1 units of
		// f2.
		Body.func_78793_a(0, 0.5F * MathHelper.func_76134_b(f2 * 0.25F) + 21.9F, 0);
		// Flap amplitude is cos(35°)·0.5·π/4 ≈ 0.32 rad (about 18.4°), with a period of 2π/3 ≈
		// 2.09 units of f2; the middle wings get no angle of their own and follow this flap.
		FLWing.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.5F * MathHelper.func_76134_b(f2 * 3F) * 3.1415927F * 0.25F;
		FRWing.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.5F * MathHelper.func_76134_b(f2 * 3F) * 3.1415927F * 0.25F;
		// Back wings flap in phase with the front wings, on top of any rotation of the tail
		// segments above them.
		BLWing.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.5F * MathHelper.func_76134_b(f2 * 3F) * 3.1415927F * 0.25F;
		BRWing.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.5F * MathHelper.func_76134_b(f2 * 3F) * 3.1415927F * 0.25F;
		// Front-leg sway is ≈ 0.13 rad over about 62.8 units of f2; the middle and back legs get
		// no angle here and only inherit it.
		FLLeg.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.2F * MathHelper.func_76134_b(f2 * 0.1F) * 3.1415927F * 0.25F;
		FRLeg.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.2F * MathHelper.func_76134_b(f2 * 0.1F) * 3.1415927F * 0.25F;
	}

	/**
	 * Overwrites all three axis angles; the constructor uses it only to set the flip.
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

/*
 * Builds the Drapion render model from a body, a head, four legs and a five-segment tail, each
 * loaded from an OBJ mesh. The head, the legs and the first tail segment are registered with Body.
 * Each later tail segment is registered with the one before it, forming a chain. The constructor
 * sets Body's x angle to 180 degrees and wraps the parts in head, leg and segmented-tail modules.
 * These are collected into a SkeletonQuadruped stored in the inherited skeleton field.
 * func_78088_a runs the superclass pass and then calls func_78785_a on Body.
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

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelDrapion extends PixelmonModelBase
{
	// fields
	PixelmonModelRenderer Body;
	/**
	 * Four leg renderers, one per corner. The last two letters of each name match the EnumLeg
	 * value its module receives, for example footBL with BackLeft.
	 */
	PixelmonModelRenderer footFL;
	PixelmonModelRenderer footFR;
	PixelmonModelRenderer head;
	PixelmonModelRenderer footBL;
	PixelmonModelRenderer footBR;
	/**
	 * Tail through Tail5 run from base to tip. Each is registered under the previous one and
	 * listed in that same order in the array handed to ModuleTailSegmented.
	 */
	PixelmonModelRenderer Tail;
	PixelmonModelRenderer Tail2;
	PixelmonModelRenderer Tail3;
	PixelmonModelRenderer Tail4;
	PixelmonModelRenderer Tail5;

	public ModelDrapion()
	{
		// Same field_78090_t and field_78089_u values, 64 and 32, as the biped models here.
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		this.Body = new PixelmonModelRenderer(this, "Body");
		this.Body.func_78793_a(0.0F, 23.1F, 0.0F);
		this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionBody.obj"))));

		this.footFL = new PixelmonModelRenderer(this, 0, 0);
		// The front legs sit at a third coordinate of -2.0 and the back legs at -5.0. Each pair is
		// mirrored on the first coordinate with 2.0 and -2.0.
		this.footFL.func_78793_a(2.0F, 1.805F, -2.0F);
		this.footFL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionFLLeg.obj"))));
		this.footFR = new PixelmonModelRenderer(this, 0, 0);
		this.footFR.func_78793_a(-2.0F, 1.805F, -2.0F);
		this.footFR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionFRLeg.obj"))));
		
		this.footBL = new PixelmonModelRenderer(this, 0, 0);
		this.footBL.func_78793_a(2.0F, 1.8F, -5.0F);
		this.footBL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionBLLeg.obj"))));
		this.footBR = new PixelmonModelRenderer(this, 0, 0);
		this.footBR.func_78793_a(-2.0F, 1.8F, -5.0F);
		this.footBR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionBRLeg.obj"))));
		
		this.head = new PixelmonModelRenderer(this, 0, 0);
		// The head's third coordinate is positive (4.0), on the opposite side from the legs and
		// tail, which are all negative.
		this.head.func_78793_a(0.0F, 7.0F, 4.0F);
		this.head.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionHead.obj"))));

		this.Tail = new PixelmonModelRenderer(this, 0, 0);
		// The first tail segment's offset is given relative to Body, and each later segment's
		// offset is relative to the segment before it.
		this.Tail.func_78793_a(0.25F, 1.85F, -6.7F);
		this.Tail.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionTail1.obj"))));
		this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
		// Tail2, Tail3 and Tail4 reuse the same mesh file and the same -1.7 step. The final
		// segment loads a different mesh with a -1.8 step.
		this.Tail2.func_78793_a(0.0F, 0.0F, -1.7F);
		this.Tail2.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionTail1b.obj"))));
		this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
		this.Tail3.func_78793_a(0.0F, 0.0F, -1.7F);
		this.Tail3.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionTail1b.obj"))));
		this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
		this.Tail4.func_78793_a(0.0F, 0.0F, -1.7F);
		this.Tail4.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionTail1b.obj"))));
		this.Tail5 = new PixelmonModelRenderer(this, 0, 0);
		this.Tail5.func_78793_a(0.0F, 0.0F, -1.8F);
		this.Tail5.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionTail2.obj"))));
		
		this.Body.func_78792_a(this.head);
		this.Body.func_78792_a(this.footFL);
		this.Body.func_78792_a(this.footFR);
		this.Body.func_78792_a(this.footBL);
		this.Body.func_78792_a(this.footBR);
		// Only Tail is registered with Body; the rest of the tail hangs off it in order, Tail to
		// Tail2 to Tail3 to Tail4 to Tail5.
		this.Body.func_78792_a(this.Tail);
		this.Tail.func_78792_a(this.Tail2);
		this.Tail2.func_78792_a(this.Tail3);
		this.Tail3.func_78792_a(this.Tail4);
		this.Tail4.func_78792_a(this.Tail5);
		
		// legspeed 0.3 is lower than the 0.5 used by the biped models, and legRotation 0.6 matches
		// Dewott's.
		float legspeed = 0.3F;
		float legRotation = 0.6F;
		int degrees = 180;
		// 180 degrees converts to about 3.14159 radians, stored as Body's x angle.
		float radians = (float) Math.toRadians(degrees);
		this.setRotation(this.Body, radians, 0.0F, 0.0F);
		
		// roughly 10 degrees in radians
		float z = 0.17453294F;
        ModuleHead modulehead = new ModuleHead(head);
        // All four legs use OutPhase, whereas the biped models give their legs InPhase.
        ModuleLeg modulelegfl = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotation, legspeed);
        ModuleLeg modulelegfr = new ModuleLeg(footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotation, legspeed);
        ModuleLeg modulelegbl = new ModuleLeg(footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotation, legspeed);
        ModuleLeg modulelegbr = new ModuleLeg(footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotation, legspeed);
        // The array order must match the chain built above, base segment first.
        ModelRenderer[] tails = {Tail, Tail2, Tail3, Tail4, Tail5};
        // The segmented tail module receives Body, the angle z and the ordered segment array,
        // along with the numbers 0, 0.0, 1.5, 0.09 and 0.0.
        ModuleTailSegmented moduletail = new ModuleTailSegmented(Body, 0, 0.0F, z, 1.5F, 0.09F, 0.0F, tails);
        // SkeletonQuadruped takes Body, the head module, the four leg modules in FL, FR, BL, BR
        // order, and the tail module.
        this.skeleton = new SkeletonQuadruped(Body, modulehead, modulelegfl, modulelegfr, modulelegbl, modulelegbr, moduletail);
        
        // Scale 1.3, the smallest of the three models here.
        this.scale = 1.3F;
	}

	@Override
	public void func_78088_a(Entity par1, float par2, float par3, float par4, float par5, float par6, float par7)
	{
		super.func_78088_a(par1, par2, par3, par4, par5, par6, par7);
		// The empty setRotationAngles below makes this call a no-op, leaving Body's draw call to
		// follow.
		this.setRotationAngles(par2, par3, par4, par5, par6, par7);

		this.Body.func_78785_a(par7);
	}

	/**
	 * Overwrites the three angle fields of the given renderer. Only Body is passed here, once, in
	 * the constructor.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
	{
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Its empty body means no per-frame angle changes happen in this class.
	 */
	public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6)
	{
	}
}

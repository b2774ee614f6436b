/*
 * Builds the Cyndaquil render model from six OBJ meshes loaded through AdvancedModelLoader: a
 * body, a head, two arms and two legs. The constructor places each part and passes the head and
 * limbs to Body through func_78792_a. It sets Body's angle to 180 degrees about x. It then wraps
 * the head and limb renderers in animation modules gathered into a SkeletonBiped stored in the
 * inherited skeleton field. Drawing goes through func_78088_a, which runs the superclass pass
 * before calling func_78785_a on Body.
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

public class ModelCyndaquil extends PixelmonModelBase
{
	// fields
	PixelmonModelRenderer Body;
	/**
	 * The head and limbs are handed to Body and also to the animation modules at the end of the
	 * constructor, so replacing one of these fields means updating both places.
	 */
	PixelmonModelRenderer head;
	PixelmonModelRenderer Larm;
	PixelmonModelRenderer Rarm;
	PixelmonModelRenderer Lleg;
	PixelmonModelRenderer RLeg;

	public ModelCyndaquil()
	{
		// Sets the inherited field_78090_t and field_78089_u to 64 and 32, the same pair used by
		// the Dewott and Drapion models.
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		this.Body = new PixelmonModelRenderer(this, "Body");
		this.Body.func_78793_a(0.0F, 24.0F, 0.0F);
		this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/cyndaquil/Body.obj"))));

		this.head = new PixelmonModelRenderer(this, 0, 0);
		this.head.func_78793_a(0.0F, 1.932F, 0.078F);
		this.head.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/cyndaquil/Head.obj"))));
		
		// The arms and legs come in mirrored pairs: the left part's first coordinate is positive
		// and the right part's is its negation (0.54 and -0.54 for the arms, 0.294 and -0.294 for
		// the legs), while the other two coordinates match.
		this.Larm = new PixelmonModelRenderer(this, 0, 0);
		this.Larm.func_78793_a(0.54F, 1.842F, -0.4F);
		this.Larm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/cyndaquil/LeftArm.obj"))));
		this.Rarm = new PixelmonModelRenderer(this, 0, 0);
		this.Rarm.func_78793_a(-0.54F, 1.842F, -0.4F);
		this.Rarm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/cyndaquil/RightArm.obj"))));
		
		this.Lleg = new PixelmonModelRenderer(this, 0, 0);
		this.Lleg.func_78793_a(0.294F, 0.926F, -0.7F);
		this.Lleg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/cyndaquil/LeftLeg.obj"))));
		this.RLeg = new PixelmonModelRenderer(this, 0, 0);
		this.RLeg.func_78793_a(-0.294F, 0.926F, -0.7F);
		this.RLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/cyndaquil/RightLeg.obj"))));
		
		// Each part is registered with Body, and Body is the only renderer that func_78088_a draws
		// directly.
		this.Body.func_78792_a(this.head);
		this.Body.func_78792_a(this.Larm);
		this.Body.func_78792_a(this.Rarm);
		this.Body.func_78792_a(this.Lleg);
		this.Body.func_78792_a(this.RLeg);
		
		// Math.toRadians(180) is about 3.14159, which setRotation stores as Body's x angle, with y
		// and z set to 0.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		this.setRotation(this.Body, radians, 0.0F, 0.0F);
		
		// All four limb modules share legspeed 0.5. The arms swing with amplitude 0.3 and the legs
		// with legRotation 0.8, and both legs use InPhase.
		float legspeed = 0.5F;
		float legRotation = 0.8F;
        ModuleHead modulehead = new ModuleHead(head);
        ModuleArm modulearms = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
        ModuleArm modulearm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);
        ModuleLeg modulelegs = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotation, legspeed);
        ModuleLeg modulelegr = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotation, legspeed);
        // Only five modules exist here, so the seventh SkeletonBiped argument, which the Dewott
        // model fills with its tail module, is null.
        this.skeleton = new SkeletonBiped(Body, modulehead, modulearms, modulearm, modulelegs, modulelegr, null);
        
        // Inherited scale for this model. Dewott uses 2.1 and Drapion 1.3.
        this.scale = 4.0F;
	}

	@Override
	public void func_78088_a(Entity par1, float par2, float par3, float par4, float par5, float par6, float par7)
	{
		// par7 is passed unchanged both to the superclass and to Body.func_78785_a.
		super.func_78088_a(par1, par2, par3, par4, par5, par6, par7);
		this.setRotationAngles(par2, par3, par4, par5, par6, par7);

		this.Body.func_78785_a(par7);
	}

	/**
	 * Writes x, y and z straight into the renderer's field_78795_f, field_78796_g and
	 * field_78808_h, replacing earlier values. The constructor calls it only for Body.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
	{
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Its body is empty, so the call from func_78088_a changes no part fields.
	 */
	public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6)
	{
	}
}

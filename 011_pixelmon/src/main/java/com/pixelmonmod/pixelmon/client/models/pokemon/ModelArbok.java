/*
 * Sets up Arbok the same way as Anorith: one ValveStudioModel from EnumCustomModel wrapped into a
 * single body part, turned -π/2 about x, with a skeleton that holds only body. It differs in its
 * scale of 4.0 and its movement threshold of 0.05.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelArbok extends PixelmonModelSmd
{
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
	public ModelArbok()
	{
		// The cast requires getModel to return a ValveStudioModel for Arbok, or construction
		// throws ClassCastException.
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Arbok.getModel();
		this.body.addCustomModel(new ModelCustomWrapper((model)));
		
		this.body.field_78795_f = -(float) Math.PI/2;
		this.body.func_78793_a(0f, 24f, 0f);
		this.scale = 4.0f;
		this.theModel = model;
		this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		this.setAnimationIncrement((float) 1.);
		this.movementThreshold = .05F;
	}
	
	@Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) 
	{		
		super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
		// Only par7, the last argument, is passed on to draw body, after the superclass has run
		// with all seven.
		this.body.func_78785_a(par7);
	}
}

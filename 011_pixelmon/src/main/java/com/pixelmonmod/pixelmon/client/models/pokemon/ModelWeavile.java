/*
 * Shows the Weavile SMD model through one body renderer, pivoted at height 24, tipped by -π/2 and
 * scaled 0.9. Its biped skeleton holds only the body, and render runs the base render and then
 * draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelWeavile extends PixelmonModelSmd {
	
	PixelmonModelRenderer body;
	
	public ModelWeavile(){
		body = new PixelmonModelRenderer(this, "body");
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Weavile.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.field_78795_f = (float) -Math.PI/2;
		body.func_78793_a(0,24f,0);
		// Unlike scale, movementThreshold is not set in this constructor, so it keeps its
		// inherited value.
		this.scale = 0.9F;
		this.theModel = model;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1f);
	}
   
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) 
    {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        // Drawn after the base render, with f5 passed straight through.
        body.func_78785_a(f5);
    }
}

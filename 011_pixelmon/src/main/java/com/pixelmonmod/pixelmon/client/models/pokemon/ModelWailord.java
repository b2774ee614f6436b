/*
 * Shows the Wailord SMD model through one body renderer, tipped by -π/2 and scaled 2.5. Its biped
 * skeleton holds only the body, and render draws body after the base render.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelWailord extends PixelmonModelSmd {

	PixelmonModelRenderer body;
	public ModelWailord()
    {
		body = new PixelmonModelRenderer(this, "body");
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Wailord.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		// The pivot height of 12 is 15 below the 27 used for Wailmer, although both bodies get the
		// same -π/2 tilt.
		body.func_78793_a(0, 12f, 0);
		body.field_78795_f = (float) -Math.PI/2;
		
		this.scale = 2.5f;
		this.theModel = model;
		movementThreshold = 0.01F;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1f);
    }
    
    
    @Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) 
    {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        body.func_78785_a(f5);
        // movementThreshold is written again after each draw, so it reads 0.01 when render
        // returns, whatever was stored in it meanwhile.
        movementThreshold = 0.01F;
    }
}

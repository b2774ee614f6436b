/*
 * Wraps the Houndoom SMD model in one body renderer, then places and tilts it in the constructor.
 * Each func_78088_a call draws the body after the parent's render.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelHoundoom extends PixelmonModelSmd
{
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
    
    public ModelHoundoom()
    {
        // The cast throws ClassCastException if the enum entry holds any model other than a
        // ValveStudioModel.
        ValveStudioModel houndoom_Model = (ValveStudioModel) EnumCustomModel.Houndoom.getModel();
        body.addCustomModel(new ModelCustomWrapper(houndoom_Model));
        body.func_78793_a(0.0F, 24F, 0.0F);
        // -π/2 is about -1.5708, a quarter turn.
        body.field_78795_f = -(float) Math.PI / 2.0F;
        this.scale = 1.5f;
        this.theModel = houndoom_Model;
        
        // Only the body is given to the skeleton, and every other slot is null.
        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1F);
    }

    @Override
    public void func_78088_a(Entity entity, float p1, float p2, float p3, float p4, float p5, float scale)
    {
        super.func_78088_a(entity, p1, p2, p3, p4, p5, scale);
        // Receives the method parameter scale, not the 1.5 field.
        body.func_78785_a(scale);
    }
}

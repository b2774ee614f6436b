/*
 * Builds a candle-like model from three OBJ meshes: a Body with two transparent flame parts that
 * share one pivot, flipped 180° about X. After the base render and the Body draw, an
 * EntityPixelmon gets its two flames spun in opposite directions about Y from a counter kept in
 * slot 0 for that entity, while other entities keep the flames still. The spin is set after the
 * draw, so it shows on the next frame.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.SkeletonBase;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelLitwick extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer BFlame;
    PixelmonModelRenderer SFlame;

    public ModelLitwick()
    {
    	this.field_78090_t = 64;
        this.field_78089_u = 32;
        
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.2F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/litwick/LitwickBody.obj"))));
        
        this.BFlame = new PixelmonModelRenderer(this, 0, 0);
        // Both flames share the pivot (0, 6.2, 0) relative to Body, so their opposite spins stay
        // centred on one axis, with BFlame at transparency 0.85 and SFlame at 0.75.
        this.BFlame.func_78793_a(0.0F, 6.2F, 0.0F);
        this.BFlame.setTransparent(0.85F);
        this.BFlame.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/litwick/LitwickBFlame.obj"))));
        
        this.SFlame = new PixelmonModelRenderer(this, 0, 0);
        this.SFlame.func_78793_a(0.0F, 6.2F, 0.0F);
        this.SFlame.setTransparent(0.75F);
        this.SFlame.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/litwick/LitwickSFlame.obj"))));
        
        this.Body.func_78792_a(this.SFlame);
        this.Body.func_78792_a(this.BFlame);
        
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0F, 0F);
        
        this.skeleton = new SkeletonBase(Body);
        // Registers the counters that render later reads through getCounter(0, ...).
        this.registerAnimationCounters();
    }
    
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
    	super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        this.Body.func_78785_a(scaleFactor);
        // Scale 0.9 is assigned after the draw on each call.
        this.scale = 0.9F;
        if (!(entity instanceof EntityPixelmon)) return;
    	final EntityPixelmon pixelmon = (EntityPixelmon)entity;
        
        IncrementingVariable counter = this.getCounter(0, pixelmon);
        // On first render for an entity, the slot-0 counter is created with the arguments 90 and
        // 2.
        if (counter == null) counter = this.setCounter(0, 90, 2, pixelmon);
        // Rotation is value/limit of a full 2π turn, so value 0 gives 0 and value equal to limit
        // gives 2π, and the sign is negated for BFlame so the two flames counter-rotate.
        this.BFlame.field_78796_g = (((-counter.value) / counter.limit) * 2) * 3.1415927F;
        this.SFlame.field_78796_g = ((counter.value / counter.limit) * 2) * 3.1415927F;
    }
    
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h =z;
      }

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
	}
}

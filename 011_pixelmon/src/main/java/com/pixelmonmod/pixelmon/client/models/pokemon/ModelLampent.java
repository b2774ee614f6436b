/*
 * Builds a lamp-shaped model from five OBJ meshes, with the flames, glass and arms attached as
 * children of one Body part so that a single render call on Body draws them all. Rendering runs
 * the base class, sets the arm sway, draws Body, and then, only for an EntityPixelmon, moves
 * Body's pivot and spins the two flames in opposite directions from a counter looked up for that
 * entity. Because those last updates come after the draw, each one shows on the following frame.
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
import net.minecraft.util.math.MathHelper;

public class ModelLampent extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Glass;
    PixelmonModelRenderer BFlame;
    PixelmonModelRenderer SFlame;
    PixelmonModelRenderer Arms;

    public ModelLampent()
    {
    	this.field_78090_t = 64;
        this.field_78089_u = 32;
        
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 23.0F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lampent/LampentBody.obj"))));
        
        this.SFlame = new PixelmonModelRenderer(this, 0, 0);
        this.SFlame.func_78793_a(0.0F, 7.26F, 0.0F);
        // Flames and glass get their own transparency values (0.75, 0.85, 0.6), while Body and
        // Arms stay opaque.
        this.SFlame.setTransparent(0.75F);
        this.SFlame.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lampent/LampentSFlame.obj"))));
        
        this.BFlame = new PixelmonModelRenderer(this, 0, 0);
        this.BFlame.func_78793_a(0.0F, 6.55F, 0.0F);
        this.BFlame.setTransparent(0.85F);
        this.BFlame.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lampent/LampentFlame.obj"))));
        
        this.Arms = new PixelmonModelRenderer(this, 0, 0);
        this.Arms.func_78793_a(0.0F, 5.37F, 0.0F);
        this.Arms.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lampent/LampentArms.obj"))));
        
        this.Glass = new PixelmonModelRenderer(this, 0, 0);
        this.Glass.func_78793_a(0.0F, 6.4F, 0.0F);
        this.Glass.setTransparent(0.6F);
        this.Glass.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lampent/LampentGlass.obj"))));

        // Body is the only part rendered directly, so a part missing from this list would never be
        // drawn, and its offset is read in Body's frame.
        this.Body.func_78792_a(this.SFlame);
        this.Body.func_78792_a(this.BFlame);
        this.Body.func_78792_a(this.Glass);
        this.Body.func_78792_a(this.Arms);
        
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        // Turns Body π radians (180°) about X, and the attached children turn with it.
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
        this.scale = 1F;
        // Other entities keep the static pose, with no bob and no flame spin.
        if (!(entity instanceof EntityPixelmon)) return;
    	final EntityPixelmon pixelmon = (EntityPixelmon)entity;
        
        // Bob: at ageInTicks 0 the Y pivot is 23 - 0.75 = 22.25, and about 31.4 ticks later it
        // reaches 23.75, so a full cycle of 2π/0.1 ≈ 62.8 ticks matches the arm sway period.
        this.Body.func_78793_a(0.0F, (-0.75F * MathHelper.func_76134_b((ageInTicks) * 0.1F)) + 23F, 0.0F);
        
        IncrementingVariable counter = this.getCounter(0, pixelmon);
        // If the entity has no counter in slot 0 yet, one is created on first render with the
        // arguments 90 and 2.
        if (counter == null) counter = this.setCounter(0, 90, 2, pixelmon);
        // Each flame turns by value/limit of a full 2π turn, negative for BFlame and positive for
        // SFlame, so value 0 gives no turn and value equal to limit gives a whole turn in opposite
        // directions.
        this.BFlame.field_78796_g = (((-counter.value) / counter.limit) * 2) * 3.1415927F;
        this.SFlame.field_78796_g = ((counter.value / counter.limit) * 2) * 3.1415927F;
    }
    
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h =z;
      }

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, 
			float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
		// Arm sway about Z peaks at cos(35°) × 0.1 × π/4 ≈ 0.819 × 0.0785 ≈ 0.064 radians (about
		// 3.7°), scaled by a cosine of ageInTicks * 0.1.
		Arms.field_78808_h = ((MathHelper.func_76134_b((float) Math.toRadians(35D)) * 0.1F)
				* MathHelper.func_76134_b((ageInTicks) * 0.1F)) * 3.1415927F * 0.25F;
	}
}

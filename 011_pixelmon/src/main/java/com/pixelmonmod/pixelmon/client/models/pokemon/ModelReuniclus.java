/*
 * Builds Reuniclus from six OBJ meshes: a body, two arms and three half-transparent covers. It
 * animates them directly in render instead of through skeleton modules. Cover and both arms hang
 * off Body, and each arm carries its own cover, so an arm's cover follows it. For Pixelmon
 * entities, each render also bobs Body and waves the arms. The arm waves are driven by two
 * per-entity counters and an int flag stored through getCounter/setCounter and getInt/setInt.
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

public class ModelReuniclus extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Cover;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer LCover;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer RCover;

    public ModelReuniclus() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        
        this.Body = new PixelmonModelRenderer(this,"Body");
        this.Body.func_78793_a(0.0F, 24.0F, 0.0F);
        // The y of 24 is only the starting pivot. Render overwrites it on every call with the
        // bobbing height.
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusBody.obj"))));

        this.Cover = new PixelmonModelRenderer(this, 0,0);
        this.Cover.func_78793_a(0, 0, 0);
        this.Cover.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusCover.obj"))));
        // Only the three covers are made transparent, at 0.5. The body and arms stay opaque.
        this.Cover.setTransparent(0.5F);
        
        this.LArm = new PixelmonModelRenderer(this,0,0);
        // The arms sit 0.5 to either side of Body's pivot (RArm at -0.5). Each cover sits at its
        // parent's origin.
        this.LArm.func_78793_a(0.5f, 0, 0);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusLArm.obj"))));
        
        this.LCover = new PixelmonModelRenderer(this,0,0);
        this.LCover.func_78793_a(0, 0, 0);
        this.LCover.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusLCover.obj"))));
        this.LCover.setTransparent(0.5F);
        
        this.RArm = new PixelmonModelRenderer(this,0,0);
        this.RArm.func_78793_a(-0.5f, 0, 0);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusRArm.obj"))));
        
        this.RCover = new PixelmonModelRenderer(this,0,0);
        this.RCover.func_78793_a(0, 0, 0);
        this.RCover.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/reuniclus/ReuniclusRCover.obj"))));
        this.RCover.setTransparent(0.5F);
        
        this.Body.func_78792_a(Cover);
        this.Body.func_78792_a(LArm);
        this.Body.func_78792_a(RArm);
        
        this.LArm.func_78792_a(LCover);
        this.RArm.func_78792_a(RCover);
        
        int degrees = 180;
        float radians = (float)Math.toRadians(degrees);
        // A 180° turn about X. The covers and arms inherit it because they are Body's children.
        this.setRotation(this.Body, radians, 0.0F, 0.0F);
    
    	// The skeleton is given only Body. Arm angles are written directly in render below.
    	this.skeleton = new SkeletonBase(Body);
        this.registerAnimationCounters();
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        // Body is drawn before the bob height and arm angles below are computed. So what appears
        // on screen uses the values set on the previous call.
        this.Body.func_78785_a(scaleFactor);
        this.scale = 1.4f;
        
        // Counters are stored per EntityPixelmon, so any other entity gets no bobbing or arm
        // motion.
        if(!(entity instanceof EntityPixelmon))
        	return;
        
        EntityPixelmon pixelmon = (EntityPixelmon)entity;
        
        // y = 24 − cos(0.15·ageInTicks), which swings between 23 and 25. At ageInTicks 0 it is 23,
        // and one cycle takes about 2π/0.15 ≈ 42 ticks.
        this.Body.func_78793_a(0, (-1 * MathHelper.func_76134_b(ageInTicks * 0.15f)) + 24.0F, 0);
        
        //LArm --------------------------------------------------------------------------------------------------------------------------------------------
    	IncrementingVariable animationCounterLeft = this.getCounter(0, pixelmon);
    	
    	//RArm --------------------------------------------------------------------------------------------------------------------------------------------
    	IncrementingVariable animationCounterRight = this.getCounter(1, pixelmon);
        
        // Only the left counter is tested. On an entity's first frame, both ints and both counters
        // are created together.
        if(animationCounterLeft == null)
        {
        	this.setInt(0, 0, pixelmon);
        	this.setInt(1, 0, pixelmon);
        	animationCounterLeft = this.setCounter(0, 0, 3, pixelmon);
        	animationCounterRight = this.setCounter(1, 0, 2, pixelmon);
        }
        
        // The step is set to 1 on every call, whatever value was stored when the counter was
        // created.
        animationCounterLeft.increment = 1;
        animationCounterRight.increment = 1;

        if(animationCounterLeft.value == 0)
        {
    		// Whenever the left counter is at 0, the mode flag is redrawn.
    		// Math.round(Math.random()) yields 0 or 1 with about even odds.
    		this.setInt(0, (int)Math.round(Math.random()), pixelmon);
    		// Math.random()*1+1 lies in [1, 2) and rounds to 1 or 2. That makes the limit 10+30 =
    		// 40 or 10+60 = 70.
    		animationCounterLeft.limit = 10 + 30 * (int)Math.round(Math.random() * 1 + 1);
        }
        if(animationCounterRight.value == 0)
        {
    		animationCounterRight.limit = 10 + 30 * (int)Math.round(Math.random() * 1 + 1);
        }
        

        
        // Mode 0 swings both arms on the left counter, otherwise each arm uses its own counter
        if(this.getInt(0, pixelmon) == 0)
        {
        	if(animationCounterLeft.value < 10)
        	{
            	// Angle = 20° − 10°·cos(value/10·2π), which always stays between 10° and 30°. At
            	// value 0, cos is 1, which gives 10°. RArm uses the same curve with the signs
            	// flipped.
            	this.LArm.field_78808_h = (float)Math.toRadians(20) - (float)Math.toRadians(10) * MathHelper.func_76134_b(animationCounterLeft.value / 10 * 2.0F * (float)Math.PI);
            	this.RArm.field_78808_h = -(float)Math.toRadians(20) + (float)Math.toRadians(10) * MathHelper.func_76134_b(animationCounterLeft.value / 10 * 2.0F * (float)Math.PI);
        	}
        }
        else
        {
        	// Once a counter's value is 10 or more, its arm is not written. The arm keeps its last
        	// angle until the value is below 10 again.
        	if(animationCounterLeft.value < 10)
        	{
            	this.LArm.field_78808_h = (float)Math.toRadians(20) - (float)Math.toRadians(10) * MathHelper.func_76134_b(animationCounterLeft.value / 10 * 2.0F * (float)Math.PI);
        	}
        	if(animationCounterRight.value < 10)
        	{
            	this.RArm.field_78808_h = -(float)Math.toRadians(20) + (float)Math.toRadians(10) * MathHelper.func_76134_b(animationCounterRight.value / 10 * 2.0F * (float)Math.PI);
        	}
        }

    }
    
    /**
     * Sets the rotation of a model part.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        // All three angles are overwritten, so any earlier rotation on the part is replaced.
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
    
    /**
     * Empty, so the call from render has no effect. All posing happens inside render itself.
     */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
    }
}

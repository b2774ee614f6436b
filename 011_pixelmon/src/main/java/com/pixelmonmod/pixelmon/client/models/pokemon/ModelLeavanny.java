/*
 * Builds an upright model with two arms and two legs from seven OBJ meshes, all hung off a Body
 * part that is flipped 180° about X. The head, arms and legs go to animation modules collected in
 * a SkeletonBiped. The cape is left out of the skeleton and is swung by this class. Rendering runs
 * the base class, calls setRotationAngles, fixes scale at 0.9, draws Body with all children, and
 * then sets the cape's X angle from ageInTicks, so each draw uses the cape angle computed on the
 * previous call.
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
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelLeavanny extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Head;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Cape;
    ModuleHead headModule;

    public ModelLeavanny()
    {
		this.field_78090_t = 64;
        this.field_78089_u = 32;
        
        this.Body = new PixelmonModelRenderer(this, "Body");
        // The pivot is at Y 24.1, and the child offsets below are measured in Body's rotated
        // frame.
        this.Body.func_78793_a(0.0F, 24.1F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/leavanny/LeavannyBody.obj"))));
        
        this.Head = new PixelmonModelRenderer(this, 0, 0);
        this.Head.func_78793_a(0.0F, 11.73F, 0.1F);
        this.Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/leavanny/LeavannyHead.obj"))));
        
        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        // Left and right parts mirror each other on X (arms ±0.45, legs ±0.46) and share the same
        // Y and Z.
        this.LArm.func_78793_a(0.45F, 10.81F, -0.27F);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/leavanny/LeavannyLArm.obj"))));
        
        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-0.45F, 10.81F, -0.27F);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/leavanny/LeavannyRArm.obj"))));
        
        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(0.46F, 7.25F, -0.86F);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/leavanny/LeavannyLLeg.obj"))));
        
        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-0.46F, 7.25F, -0.86F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/leavanny/LeavannyRLeg.obj"))));
        
        this.Cape = new PixelmonModelRenderer(this, 0, 0);
        this.Cape.func_78793_a(0.0F, 8.62F, 0.24F);
        this.Cape.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/leavanny/LeavannyCape.obj"))));
        
        // Only Body is drawn directly, so each part has to be added here to appear.
        this.Body.func_78792_a(this.LArm);
        this.Body.func_78792_a(this.RArm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);
        this.Body.func_78792_a(this.Head);
        this.Body.func_78792_a(this.Cape);
        
        int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		
		this.setRotation(this.Body, radians, 0F, 0F);
		
		// One speed (0.2) and one limit (0.4) serve both the arms and the legs, even though the
		// variables carry leg names.
		float legspeed = 0.2F;
        float legRotationLimit = 0.4F;
       
        ModuleHead headModule = new ModuleHead(this.Head);
        // Arms and legs all rotate about X, and the legs use InPhase with FrontLeft/FrontRight
        // tags, whereas Lapras's four legs use OutPhase.
        ModuleArm leftArm = new ModuleArm(this.LArm, EnumArm.Left, EnumRotation.x, legRotationLimit, legspeed);
        ModuleArm rightArm = new ModuleArm(this.RArm, EnumArm.Right, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg leftLeg = new ModuleLeg(this.LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The cape is not passed in, so its only motion comes from render.
        this.skeleton = new SkeletonBiped(this.Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);
    }
    
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
    	 super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
         this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
         // Unlike the other models here, scale is set before the Body draw rather than after it.
         this.scale = 0.9F;
         this.Body.func_78785_a(scaleFactor);
         // Cape swing about X peaks at cos(35°) × 0.1 ≈ 0.082 radians (about 4.7°), driven by a
         // cosine of ageInTicks * 0.05, so one cycle takes 2π/0.05 ≈ 125.7 ticks.
         this.Cape.field_78795_f = ((MathHelper.func_76134_b((float) Math.toRadians(35D)) * 0.1F)
				* MathHelper.func_76134_b((ageInTicks) * 0.05F));
    }
    
    /**
     * Sets all three rotation axes at once, and is used only for the initial flip.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h =z;
      }

	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        
	}
}

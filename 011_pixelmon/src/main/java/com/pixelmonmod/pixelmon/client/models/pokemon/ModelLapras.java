/*
 * Assembles a four-legged model from six OBJ meshes: a Body part with the head and four feet hung
 * off it, flipped 180° about X. The head and each foot are handed to animation modules that are
 * grouped in a SkeletonQuadruped. After construction this class sets no part angles itself.
 * Rendering runs the base class, calls setRotationAngles, and then draws Body, which carries all
 * of its children.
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
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelLapras extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;

    public ModelLapras()
    {
		this.field_78090_t = 64;
        this.field_78089_u = 32;
        
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 21.75F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lapras/LaprasBody.obj"))));
        
        this.footFL = new PixelmonModelRenderer(this, 0, 0);
        // The feet mirror each other on X, with the front pair at ±1.8 and Z 0.52, and the back
        // pair at ±1.65, Z -1.3 and Y -2. All of these offsets are in Body's frame.
        this.footFL.func_78793_a(1.8F, -1.62F, 0.52F);
        this.footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lapras/LaprasFLLeg.obj"))));
        
        this.footFR = new PixelmonModelRenderer(this, 0, 0);
        this.footFR.func_78793_a(-1.8F, -1.62F, 0.52F);
        this.footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lapras/LaprasFRLeg.obj"))));
        
        this.footBL = new PixelmonModelRenderer(this, 0, 0);
        this.footBL.func_78793_a(1.65F, -2F, -1.3F);
        this.footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lapras/LaprasBLLeg.obj"))));
        
        this.footBR = new PixelmonModelRenderer(this, 0, 0);
        this.footBR.func_78793_a(-1.65F, -2F, -1.3F);
        this.footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lapras/LaprasBRLeg.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0F, 4.0F, 1.5F);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/lapras/LaprasHead.obj"))));
        
        // Body is the only part rendered directly, so each child has to be added here to be drawn.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.footFL);
		this.Body.func_78792_a(this.footFR);
		this.Body.func_78792_a(this.footBL);
		this.Body.func_78792_a(this.footBR);
		
		// One speed and one limit are shared by all four leg modules, so changing either value
		// changes every leg.
		float legspeed = 0.3F;
        float legRotationLimit = 0.6F;
		
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		
		// π radians about X (180°), and the head and feet turn with Body.
		this.setRotation(this.Body, radians, 0F, 0F);
		
		ModuleHead headModule = new ModuleHead(this.head);
        // Every leg uses EnumPhase.OutPhase and EnumRotation.y, so only the part and its EnumLeg
        // tag differ between the four modules.
        ModuleLeg leftLegModule = new ModuleLeg(this.footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.y, legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(this.footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.y, legRotationLimit, legspeed);
        ModuleLeg backLeft = new ModuleLeg(this.footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.y, legRotationLimit, legspeed);
        ModuleLeg backRight = new ModuleLeg(this.footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.y, legRotationLimit, legspeed);
        
        this.skeleton = new SkeletonQuadruped(this.Body, headModule, leftLegModule, rightLegModule, backLeft, backRight, null);
    }
    
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.Body.func_78785_a(scaleFactor);
        // scale is set to 3.5 only after Body has been drawn on each call, so the draw above sees
        // whatever scale held before it.
        this.scale = 3.5F;
    }
    
    /**
     * Writes the X, Y and Z rotation fields in that order, and is used only for the one-off flip
     * in the constructor.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h =z;
      }

	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }
}

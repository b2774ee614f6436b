/*
 * Builds a three-part model from OBJ meshes and animates it with offsets that rise and fall with
 * ageInTicks. The Body renderer carries the Head.obj mesh, and ArmL and ArmR are handed to it
 * through func_78792_a. The constructor loads, places and links the parts, turns Body by π and
 * registers a SkeletonBiped. Each func_78088_a call runs the parent's render, then
 * setRotationAngles, then draws Body. The offsets are recomputed from ageInTicks on every call, so
 * no animation state is kept between frames.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleArm;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelHaunter extends PixelmonModelBase
{
    //fields
    PixelmonModelRenderer Body;
    PixelmonModelRenderer ArmL;
    PixelmonModelRenderer ArmR;
    
    public ModelHaunter()
    {
        field_78090_t = 64;
        field_78089_u = 32;
        
        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0F, 20F, -1F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/haunter/Head.obj"))));
        
        ArmL = new PixelmonModelRenderer(this, 0, 0);
        ArmL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/haunter/LeftHand.obj")), 0, 0, 0));
        ArmL.func_78793_a(8F, 4F, -3F);
        
        ArmR = new PixelmonModelRenderer(this, 0, 0);
        ArmR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/haunter/RightHand.obj")), 0, 0, 0));
        ArmR.func_78793_a(-8F, 4F, -3F);
        
        Body.func_78792_a(ArmL);
        Body.func_78792_a(ArmR);
        
        // Math.toRadians(180) gives π, about 3.1416, which setRotation writes into Body's
        // field_78795_f.
        int degrees = 180;
        float rad = (float) Math.toRadians(degrees);
        this.setRotation(Body, rad, 0, 0);
        float legspeed = 0.5f;
        // Body serves as both the root part and the head module, and the skeleton's last three
        // slots are null.
        ModuleHead head = new ModuleHead(Body);
        ModuleArm leftarm = new ModuleArm(ArmL, EnumArm.Left, EnumRotation.x, 1, legspeed);
        ModuleArm rightarm = new ModuleArm(ArmR, EnumArm.Right, EnumRotation.x, 1, legspeed);
        
        skeleton = new SkeletonBiped(Body, head, leftarm, rightarm, null, null, null);
        
        this.scale = .8F;
    }
  
    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
    {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        // Runs between the parent's render and the draw, so the field_78797_d values computed for
        // this frame are in place when Body.func_78785_a runs.
        this.setRotationAngles(f, f1, f2, f3, f4, f5);
        
        Body.func_78785_a(f5);
    }
    
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
    
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float f5)
    {    
        // Only ageInTicks is read. The arms use 0.4F * ageInTicks against Body's 0.2F, so their
        // argument advances twice as fast. If func_76134_b returns 1, Body gets 11 and each arm
        // gets 1 * 0.5 - 7.5 = -7.0.
        this.Body.field_78797_d = MathHelper.func_76134_b(0.2F * ageInTicks) + 10F;
        this.ArmL.field_78797_d = MathHelper.func_76134_b(0.4F * ageInTicks) * 0.5F - 7.5F;
        this.ArmR.field_78797_d = MathHelper.func_76134_b(0.4F * ageInTicks) * 0.5F - 7.5F;
    }
}

/*
 * Builds a Magby model from seven OBJ meshes (body, head, two arms, two legs and a tail) and
 * animates it as a biped. In the constructor every part gets a pivot and a mesh and becomes a
 * child of Body, and Body is flipped half a turn about X. Arm, leg, head and tail modules are then
 * combined into a SkeletonBiped. Each render call runs the base class, sets the scale, draws Body
 * with all its children, and sets both arms' Z angles.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelMagby extends PixelmonModelBase
{
    /**
     * Root of the part tree. The other six parts are its children and are drawn through it.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Head;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;
    public ModelMagby()
    {
      //Setup texture max
      this.field_78090_t=64;
      this.field_78089_u=32;
      
      //Body
      this.Body = new PixelmonModelRenderer(this, "Body");
      // Root pivot at y 24.1. The child offsets below are measured from it.
      this.Body.func_78793_a(0.0F, 24.1F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/magby/MagbyBody.obj"))));
      
      //Head
      this.Head = new PixelmonModelRenderer(this, 0, 0);
      // The head pivot is the highest of all the parts at y 45.5, well above the arms at 29.3.
      this.Head.func_78793_a(0.0F, 45.5F, 0.0F);
      this.Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/magby/MagbyHead.obj"))));
      
      //Left Arm
      this.LArm = new PixelmonModelRenderer(this, 0, 0);
      // The arms mirror each other on X (4.3 and -4.3) at the same height and depth.
      this.LArm.func_78793_a(4.3F, 29.3F, 0.0F);
      this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/magby/MagbyLArm.obj"))));
      
      //Right Arm
      this.RArm = new PixelmonModelRenderer(this, 0, 0);
      this.RArm.func_78793_a(-4.3F, 29.3F, 0.0F);
      this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/magby/MagbyRArm.obj"))));
      
      //Left Leg
      this.LLeg = new PixelmonModelRenderer(this, 0, 0);
      // The legs sit wider than the arms (±6.7 against ±4.3) and low at y 8.7.
      this.LLeg.func_78793_a(6.7F, 8.7F, 0.0F);
      this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/magby/MagbyLLeg.obj"))));
      
      //Right Leg
      this.RLeg = new PixelmonModelRenderer(this, 0, 0);
      this.RLeg.func_78793_a(-6.7F, 8.7F, 0.0F);
      this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/magby/MagbyRLeg.obj"))));
      
      //Tail
      this.Tail = new PixelmonModelRenderer(this, 0, 0);
      // The tail is the only part set back from the centre, at z -11.
      this.Tail.func_78793_a(0.0F, 15.0F, -11.0F);
      this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/magby/MagbyTail.obj"))));
      
      // Only Body is rendered directly, so each part must be linked here to be drawn.
      Body.func_78792_a(Head);
      Body.func_78792_a(LArm);
      Body.func_78792_a(RArm);
      Body.func_78792_a(LLeg);
      Body.func_78792_a(RLeg);
      Body.func_78792_a(Tail);
      
      int degrees = 180;
      // 180 degrees is π, about 3.1416 rad. The flip is set before the modules are built, and the
      // children turn with Body.
      float radians = (float) Math.toRadians(degrees);
      this.setRotation(Body, radians, 0f,0f);
      // Arms and legs share this speed of 0.4 and limit of 0.6. ModuleArm and ModuleLeg both take
      // the limit before the speed.
      float legspeed = (float)0.4;
      float legRotationLimit = (float)0.6;
      
      
      ModuleHead head=new ModuleHead(Head);
      ModuleArm leftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, legRotationLimit, legspeed);
      ModuleArm rightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, legRotationLimit, legspeed);
      // Both legs use InPhase and swing about X. They fill the FrontLeft and FrontRight slots of
      // EnumLeg.
      ModuleLeg leftLeg=new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x,legRotationLimit,legspeed);
      ModuleLeg rightLeg=new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase,EnumRotation.x,legRotationLimit,legspeed);
      // The tail uses its own speed of 0.25 rather than legspeed, with settings of 0.02 and 0.01.
      ModuleTailBasic tailModule=new ModuleTailBasic(Tail, 0.02f, 0.01f, (float)0.25);
      
      // SkeletonBiped takes body, head, left arm, right arm, left leg, right leg and tail in that
      // order.
      this.skeleton = new SkeletonBiped(Body, head, leftArm, rightArm, leftLeg,rightLeg,tailModule);
    }
    
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      // The scale is assigned on every render call, not only in the constructor.
      this.scale=0.2f;
      Body.func_78785_a(scaleFactor);
      // 0.2617994 rad is 15 degrees. The left arm gets -15° and the right arm +15° about Z, so the
      // two tilt in mirror image.
      LArm.field_78808_h=-0.2617994f;
      this.RArm.field_78808_h=0.2617994f;
    }
    
    /**
     * Sets the rotation of a model part
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
      // The angles are in radians and replace the part's current rotation instead of adding to it.
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
    }
    
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
   
    }
}

/*
 * Builds a Luxray model from six OBJ meshes (body, head, four legs and tail) and drives it as a
 * quadruped. The constructor places each part's pivot, loads its mesh and links it under Body. It
 * then flips Body half a turn about X and wraps the parts in head, leg and tail modules that make
 * up a SkeletonQuadruped. Because every part hangs off Body, render only has to call the base
 * class and then draw Body.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelLuxray extends PixelmonModelBase
{
    /**
     * Root of the part tree. The other six fields are its children, so their positions are
     * relative to it and they follow its rotation.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    PixelmonModelRenderer Tail;
    public ModelLuxray()
    {
      //Setup texture max
      this.field_78090_t=64;
      this.field_78089_u=32;
      
      //Body
      this.Body = new PixelmonModelRenderer(this, "Body");
      // Root pivot, set at y 23.9. The children's offsets below are taken from this point.
      this.Body.func_78793_a(0.0F, 23.9F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxray/Luxray_M_Body.obj"))));
      
      //Front Left Leg
      this.footFL = new PixelmonModelRenderer(this, 0, 0);
      // Left and right front legs both sit at X 0, because -0.0F and 0.0F give the same position.
      // The mirror comes from the meshes, not from the pivots.
      this.footFL.func_78793_a(0.0F, 4.25F, 1.35F);
      this.footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxray/Luxray_M_Left_Leg_Front.obj"))));
      
      //Front Right Leg
      this.footFR = new PixelmonModelRenderer(this, 0, 0);
      this.footFR.func_78793_a(-0.0F, 4.25F, 1.35F);
      this.footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxray/Luxray_M_Right_Leg_Front.obj"))));
      
      //Back Left Leg
      this.footBL = new PixelmonModelRenderer(this, 0, 0);
      // Back legs pivot lower (y 3.925) and further back (z -2.13) than the front pair (y 4.25, z
      // 1.35).
      this.footBL.func_78793_a(0.0F, 3.925F, -2.13F);
      this.footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxray/Luxray_M_Left_Leg_Back.obj"))));
      
      //Back Right Leg
      this.footBR = new PixelmonModelRenderer(this, 0, 0);
      this.footBR.func_78793_a(-0.0F, 3.925F, -2.13F);
      this.footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxray/Luxray_M_Right_Leg_Back.obj"))));
      
      //Head
      this.head = new PixelmonModelRenderer(this, 0, 0);
      // The head pivot (y 6.25, z 3.3) sits above and ahead of the front legs.
      this.head.func_78793_a(0.0F, 6.25F, 3.3F);
      this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxray/Luxray_M_Head.obj"))));
      
      //Tail
      this.Tail = new PixelmonModelRenderer(this, 0, 0);
      this.Tail.func_78793_a(0.0F, 4.773F, -2.9F);
      this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxray/Luxray_M_Tail.obj"))));
      
      // Linking must happen before render is first called. Only Body is rendered directly, so an
      // unlinked part would not appear.
      Body.func_78792_a(head);
      Body.func_78792_a(footFL);
      Body.func_78792_a(footFR);
      Body.func_78792_a(footBL);
      Body.func_78792_a(footBR);
      Body.func_78792_a(Tail);
      
      // Speed 0.6 and limit 0.4 go to all four legs, and the speed also goes to the tail.
      // ModuleLeg takes the limit before the speed.
      float legspeed=(float)0.6;
      float legRotationLimit=(float)0.4;
      
      int degrees = 180;
      // 180 degrees converts to π, about 3.1416 rad. Turning the root about X turns the whole
      // attached tree.
      float radians = (float) Math.toRadians(degrees);
      this.setRotation(Body, radians, 0f,0f);
      
      ModuleHead headModule=new ModuleHead(head);
      // Every leg uses OutPhase and rotates about X, so the legs differ only in their part and
      // EnumLeg slot.
      ModuleLeg leftLegModule=new ModuleLeg(footFL,EnumLeg.FrontLeft,EnumPhase.OutPhase,EnumRotation.x,legRotationLimit,legspeed);
      ModuleLeg rightLegModule=new ModuleLeg(footFR, EnumLeg.FrontRight,EnumPhase.OutPhase,EnumRotation.x,legRotationLimit,legspeed);
      ModuleLeg backLeft=new ModuleLeg(footBL, EnumLeg.BackLeft,EnumPhase.OutPhase,EnumRotation.x,legRotationLimit,legspeed);
      ModuleLeg backRight=new ModuleLeg(footBR, EnumLeg.BackRight,EnumPhase.OutPhase,EnumRotation.x,legRotationLimit,legspeed);
      // The tail gets 0.2 and 0.05 plus legspeed, so its timing follows the legs.
      ModuleTailBasic tailModule=new ModuleTailBasic(Tail, 0.2f, 0.05f, legspeed);
      // SkeletonQuadruped takes its arguments in the order body, head, front left, front right,
      // back left, back right, tail.
      this.skeleton = new SkeletonQuadruped(Body, headModule, leftLegModule, rightLegModule, backLeft, backRight, tailModule);
      this.scale=3.0f;
    }
    
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
      // The base render runs before Body is drawn. Drawing Body then covers every child part at
      // the same scale factor.
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      
      Body.func_78785_a(scaleFactor);
    }
    
    /**
     * Sets the rotation of a model part
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
      // The angles are in radians and overwrite the part's current rotation rather than adding to
      // it.
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
    }
    
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {

    }
}

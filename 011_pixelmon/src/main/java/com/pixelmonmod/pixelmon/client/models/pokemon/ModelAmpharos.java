/*
 * Builds a client-side Ampharos model from seven OBJ meshes, nests six of them under Body and
 * drives them through a biped skeleton. The constructor loads each mesh, gives it fixed offsets,
 * attaches it to Body, turns Body 180 degrees about x, and wraps the parts in head, arm, leg and
 * tail modules that share one speed of 0.5. Rendering runs the superclass first, then the empty
 * angle hook, then draws Body with the last float argument.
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

public class ModelAmpharos extends PixelmonModelBase
{
   /**
    * Body is the root part and the only one drawn directly in the render method; the other six are
    * attached to it in the constructor.
    */
   PixelmonModelRenderer Body, head, Larm, Rarm, Lleg, RLeg, Tail;

   public ModelAmpharos ()
   {
      this.field_78090_t = 64;
      this.field_78089_u = 32;

      Body = new PixelmonModelRenderer(this, "Body");

      Body.func_78793_a(0f, 24f, 0f);
      Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
              new ResourceLocation("pixelmon:models/ampharos/Body.obj"))));

      head = new PixelmonModelRenderer(this, 0, 0);

      head.func_78793_a(0f, 7.417f, 0f);
      head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
              new ResourceLocation("pixelmon:models/ampharos/Head.obj"))));

      Larm = new PixelmonModelRenderer(this, 0, 0);

      // The arms share y 5.323 and z 0 and differ only in the sign of x (1.099 and -1.099); the
      // legs mirror the same way with 1.396 and -1.396, so changing one side alone makes the model
      // lopsided.
      Larm.func_78793_a(1.099f, 5.323f, 0.f);
      Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
              new ResourceLocation("pixelmon:models/ampharos/LeftArm.obj"))));

      Rarm = new PixelmonModelRenderer(this, 0, 0);

      Rarm.func_78793_a(-1.099f, 5.323f, 0.f);
      Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
              new ResourceLocation("pixelmon:models/ampharos/RightArm.obj"))));

      Lleg = new PixelmonModelRenderer(this, 0, 0);

      Lleg.func_78793_a(1.396f, 1.992f, 0.f);
      Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
              new ResourceLocation("pixelmon:models/ampharos/LeftLeg.obj"))));

      RLeg = new PixelmonModelRenderer(this, 0, 0);

      RLeg.func_78793_a(-1.396f, 1.992f, 0.f);
      RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
              new ResourceLocation("pixelmon:models/ampharos/RightLeg.obj"))));

      Tail = new PixelmonModelRenderer(this, 0, 0);

      // The tail is the only part with a nonzero z value, -1.56.
      Tail.func_78793_a(0, 2.009f, -1.56f);
      Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
              new ResourceLocation("pixelmon:models/ampharos/Tail.obj"))));

      // add everything to the body model
      Body.func_78792_a(head);
      Body.func_78792_a(Larm);
      Body.func_78792_a(Rarm);
      Body.func_78792_a(Lleg);
      Body.func_78792_a(RLeg);
      Body.func_78792_a(Tail);

      // rotate Body about the x-axis 180 degrees
      int degrees = 180;
      // 180 degrees converts to π, about 3.1416 radians. Only Body gets this turn, and it is set
      // after all six parts are nested under it.
      float radians = (float) Math.toRadians(degrees);
      setRotation(Body, radians, 0f, 0f);

      // add parts to the skeleton
      float legspeed = 0.5f;
      // legspeed (0.5) goes to both arms, both legs and the tail so they move at one rate. The 0.8
      // limit applies to the legs only, while the arms get 0.3.
      float legRotationLimit = 0.8f;
      ModuleHead headModule = new ModuleHead(head);
      ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
      ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
      ModuleLeg leftLeg = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleTailBasic tailModule = new ModuleTailBasic(Tail, 0.2f, 0.05f, legspeed);
      // The skeleton takes Body as its root, plus the head, arm, leg and tail modules.
      this.skeleton = new SkeletonBiped(Body, headModule, leftArm, rightArm, leftLeg, rightLeg, tailModule);
      this.scale = 2.5f;
   }

   @Override
   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
   {
      // The superclass render runs with the same seven arguments before the angle hook and the
      // draw of Body.
      super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
      this.setRotationAngles(f, f1, f2, f3, f4, f5);
      this.Body.func_78785_a(f5);
      // Sets scale back to 2.5, the constructor's value, after drawing, so the next call starts
      // from it whatever the calls above set.
      this.scale = 2.5f;
   }

   /**
    * Writes the given x, y and z angles, in radians, into the part's three angle fields. The
    * constructor uses it only for Body.
    */
   private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
   {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }

   /**
    * Receives the six floats from the render method; its body is empty, so no part angle changes
    * here.
    */
   public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5)
   {
   }
}

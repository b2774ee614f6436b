/*
 * Builds a scorpion-like quadruped model out of OBJ meshes and animation modules. The constructor
 * gives each part a pivot and a mesh. It hangs the head, four legs and the first tail segment from
 * Body, and chains the five tail segments one after another. It then rotates Body upside down and
 * hands the parts to a SkeletonQuadruped through head, leg and segmented-tail modules. Each render
 * call runs the superclass step, then setRotationAngles, then draws Body, which carries every
 * attached part with it.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelDrapion extends PixelmonModelBase {
   /**
    * Root of the part hierarchy; it is the only renderer drawn directly, so any new part must be
    * attached to it or to one of its descendants.
    */
   PixelmonModelRenderer Body;
   PixelmonModelRenderer footFL;
   PixelmonModelRenderer footFR;
   PixelmonModelRenderer head;
   PixelmonModelRenderer footBL;
   PixelmonModelRenderer footBR;

   /**
    * Tail through Tail5 form a chain in which each segment is a child of the previous one, so a
    * rotation on one segment carries all segments after it.
    */
   PixelmonModelRenderer Tail;
   PixelmonModelRenderer Tail2;
   PixelmonModelRenderer Tail3;
   PixelmonModelRenderer Tail4;
   PixelmonModelRenderer Tail5;

   public ModelDrapion() {
      // Texture size is 64 by 32, even though every part draws from an OBJ mesh.
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      this.Body = new PixelmonModelRenderer(this, "Body");
      // Pivots of the parts attached below are relative to this point, not to world space.
      this.Body.func_78793_a(0.0F, 23.1F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionBody.obj"))));

      // Legs mirror each other across x at plus and minus 2; front legs sit at z -2 and back legs
      // at z -5.
      this.footFL = new PixelmonModelRenderer(this, 0, 0);
      this.footFL.func_78793_a(2F, 1.805F, -2.0F);
      this.footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionFLLeg.obj"))));
      this.footFR = new PixelmonModelRenderer(this, 0, 0);
      this.footFR.func_78793_a(-2F, 1.805F, -2.0F);
      this.footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionFRLeg.obj"))));
      this.footBL = new PixelmonModelRenderer(this, 0, 0);
      this.footBL.func_78793_a(2F, 1.8F, -5.0F);
      this.footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionBLLeg.obj"))));
      this.footBR = new PixelmonModelRenderer(this, 0, 0);
      this.footBR.func_78793_a(-2F, 1.8F, -5.0F);
      this.footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionBRLeg.obj"))));
      this.head = new PixelmonModelRenderer(this, 0, 0);
      this.head.func_78793_a(0.0F, 7.0F, 4.0F);
      this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionHead.obj"))));

      // Only the first segment is offset from Body; the rest are offset from the segment before
      // them.
      this.Tail = new PixelmonModelRenderer(this, 0, 0);
      this.Tail.func_78793_a(0.25F, 1.85F, -6.7F);
      this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionTail1.obj"))));
      this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
      // Each middle segment sits 1.7 further along negative z than its parent and reuses the same
      // DrapionTail1b mesh; Tail5 steps 1.8 and uses the tip mesh.
      this.Tail2.func_78793_a(0.0F, 0.0F, -1.7F);
      this.Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionTail1b.obj"))));
      this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
      this.Tail3.func_78793_a(0.0F, 0.0F, -1.7F);
      this.Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionTail1b.obj"))));
      this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
      this.Tail4.func_78793_a(0.0F, 0.0F, -1.7F);
      this.Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionTail1b.obj"))));
      this.Tail5 = new PixelmonModelRenderer(this, 0, 0);
      this.Tail5.func_78793_a(0.0F, 0.0F, -1.8F);
      this.Tail5.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/drapion/DrapionTail2.obj"))));

      // Pivots were set before attaching, so each child's offset is read in its parent's frame.
      this.Body.func_78792_a(this.head);
      this.Body.func_78792_a(this.footFL);
      this.Body.func_78792_a(this.footFR);
      this.Body.func_78792_a(this.footBL);
      this.Body.func_78792_a(this.footBR);
      this.Body.func_78792_a(this.Tail);
      this.Tail.func_78792_a(this.Tail2);
      this.Tail2.func_78792_a(this.Tail3);
      this.Tail3.func_78792_a(this.Tail4);
      this.Tail4.func_78792_a(this.Tail5);

      float legspeed = 0.3F;
      float legRotationLimit = 0.6F;
      int degrees = 180;
      // 180 degrees gives about 3.1416 radians; as the x rotation of Body, it flips the whole
      // hierarchy.
      float radians = (float)Math.toRadians(degrees);
      this.setRotation(this.Body, radians, 0.0F, 0.0F);
      // 0.17453294 is pi/18, which is 10 degrees in radians; it is passed to the tail module.
      float initialRotation = 0.17453294F;

      ModuleHead headModule = new ModuleHead(head);
      // All four legs share OutPhase, x-axis swing, a 0.6 limit and a 0.3 speed.
      ModuleLeg leftLegModule = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg rightLegModule = new ModuleLeg(footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg backLeft = new ModuleLeg(footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg backRight = new ModuleLeg(footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      // Segments are listed from root to tip, matching the parent chain built above.
      ModelRenderer[] tailArgs = new ModelRenderer[]{Tail, Tail2, Tail3, Tail4, Tail5};
      ModuleTailSegmented tailModule = new ModuleTailSegmented(this.Body, 0, 0.0F, initialRotation, 1.5F, 0.09F, 0.0F, tailArgs);
      // Drawing size is 1.3 times the mesh size.
      this.skeleton = new SkeletonQuadruped(this.Body, headModule, leftLegModule, rightLegModule, backLeft, backRight, tailModule);
      this.scale = 1.3F;
   }

   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
      // The superclass step runs first, and then the local angle hook.
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.Body.func_78785_a(scaleFactor);
   }

   /**
    * Overwrites all three rotation angles at once, discarding any earlier values.
    */
   private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }

   /**
    * The body is empty, so the call made during rendering changes no angles.
    */
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
   }
}

/*
 * Builds a floating dragonfly-like model from separate OBJ meshes and animates it by hand on every
 * draw. The constructor loads each part through AdvancedModelLoader and links them with
 * func_78792_a into one tree rooted at Body. It then sets Body's starting rotation, and gives a
 * ModuleHead and a four-segment ModuleTailSegmented to a SkeletonBiped. Each func_78088_a call
 * runs the base class first, then calls func_78785_a on Body. Only after that does it write a new
 * Body height and new third rotation fields for the wings and legs from f2, so those values take
 * effect on the following call.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelYanma extends PixelmonModelBase {
   /**
    * Root of the part tree: every other part hangs from it, directly or through a chain, and it is
    * the part passed to setRotation, the tail module and the skeleton.
    */
   PixelmonModelRenderer Body;
   PixelmonModelRenderer head;
   PixelmonModelRenderer FLLeg;
   PixelmonModelRenderer FRLeg;
   PixelmonModelRenderer MLLeg;
   PixelmonModelRenderer MRLeg;
   PixelmonModelRenderer BLLeg;
   PixelmonModelRenderer BRLeg;
   PixelmonModelRenderer FLWing;
   PixelmonModelRenderer FRWing;
   PixelmonModelRenderer BLWing;
   PixelmonModelRenderer BRWing;
   PixelmonModelRenderer Tail;
   PixelmonModelRenderer Tail2;
   PixelmonModelRenderer Tail3;
   PixelmonModelRenderer Tail4;

   public ModelYanma() {
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      // Only Body is built with a name string; every other part uses the (this, 0, 0) constructor.
      this.Body = new PixelmonModelRenderer(this, "Body");
      this.Body.func_78793_a(0.0F, 16.0F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaBody.obj"))));
      this.head = new PixelmonModelRenderer(this, 0, 0);
      this.head.func_78793_a(0.0F, 7.4F, 3.8F);
      this.head.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaHead.obj"))));
      this.FLLeg = new PixelmonModelRenderer(this, 0, 0);
      this.FLLeg.func_78793_a(2.1F, 6.6F, 1.94F);
      this.FLLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaLLeg.obj"))));
      this.FRLeg = new PixelmonModelRenderer(this, 0, 0);
      this.FRLeg.func_78793_a(-2.1F, 6.6F, 1.94F);
      this.FRLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaRLeg.obj"))));
      // The middle and back legs reuse the front legs' left and right OBJ files. Each left/right
      // pair gets identical coordinates and differs only in which parent it hangs from.
      this.MLLeg = new PixelmonModelRenderer(this, 0, 0);
      this.MLLeg.func_78793_a(0.0F, 0.0F, -2.08F);
      this.MLLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaLLeg.obj"))));
      this.MRLeg = new PixelmonModelRenderer(this, 0, 0);
      this.MRLeg.func_78793_a(0.0F, 0.0F, -2.08F);
      this.MRLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaRLeg.obj"))));
      this.BLLeg = new PixelmonModelRenderer(this, 0, 0);
      this.BLLeg.func_78793_a(0.0F, 0.0F, -1.78F);
      this.BLLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaLLeg.obj"))));
      this.BRLeg = new PixelmonModelRenderer(this, 0, 0);
      this.BRLeg.func_78793_a(0.0F, 0.0F, -1.78F);
      this.BRLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaRLeg.obj"))));
      // Each wing gets setTransparent(0.4F) before its mesh is attached. The front wings' first
      // coordinates mirror each other, 0.6 and -0.6.
      this.FLWing = new PixelmonModelRenderer(this, 0, 0);
      this.FLWing.func_78793_a(0.6F, 8.251F, 1.413F);
      this.FLWing.setTransparent(0.4F);
      this.FLWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaFLWing.obj"))));
      this.FRWing = new PixelmonModelRenderer(this, 0, 0);
      this.FRWing.func_78793_a(-0.6F, 8.251F, 1.413F);
      this.FRWing.setTransparent(0.4F);
      this.FRWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaFRWing.obj"))));
      this.BLWing = new PixelmonModelRenderer(this, 0, 0);
      this.BLWing.func_78793_a(-0.275F, -0.634F, -1.413F);
      this.BLWing.setTransparent(0.4F);
      this.BLWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaBLWing.obj"))));
      this.BRWing = new PixelmonModelRenderer(this, 0, 0);
      this.BRWing.func_78793_a(0.275F, -0.634F, -1.413F);
      this.BRWing.setTransparent(0.4F);
      this.BRWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaBRWing.obj"))));
      this.Tail = new PixelmonModelRenderer(this, 0, 0);
      this.Tail.func_78793_a(-0.012F, 7.27F, -3.9F);
      this.Tail.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaTail1.obj"))));
      this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
      this.Tail2.func_78793_a(0.0F, 0.0F, -2.5F);
      this.Tail2.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaTail2.obj"))));
      this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
      this.Tail3.func_78793_a(0.0F, 0.0F, -2.5F);
      this.Tail3.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaTail3.obj"))));
      this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
      this.Tail4.func_78793_a(0.0F, 0.0F, -2.2F);
      this.Tail4.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanma/YanmaTail4.obj"))));
      // Head, both front legs, both front wings and the first tail segment hang from Body. Each
      // middle leg hangs from its front leg and each back leg from its middle leg, each back wing
      // from its front wing, and each tail segment from the one before it.
      this.Body.func_78792_a(this.head);
      this.Body.func_78792_a(this.FLLeg);
      this.Body.func_78792_a(this.FRLeg);
      this.FLLeg.func_78792_a(this.MLLeg);
      this.FRLeg.func_78792_a(this.MRLeg);
      this.MLLeg.func_78792_a(this.BLLeg);
      this.MRLeg.func_78792_a(this.BRLeg);
      this.Body.func_78792_a(this.FLWing);
      this.Body.func_78792_a(this.FRWing);
      this.FLWing.func_78792_a(this.BLWing);
      this.FRWing.func_78792_a(this.BRWing);
      this.Body.func_78792_a(this.Tail);
      this.Tail.func_78792_a(this.Tail2);
      this.Tail2.func_78792_a(this.Tail3);
      this.Tail3.func_78792_a(this.Tail4);
      // Math.toRadians(180) is π, about 3.1416. It goes into the x argument of setRotation for
      // Body, with y and z left at zero.
      int ang = 180;
      float defRotX = (float)Math.toRadians(ang);
      this.setRotation(this.Body, defRotX, 0.0F, 0.0F);
      // The segments are listed root to tip, in the same order as the Tail to Tail4 chain built
      // above.
      ModuleTailSegmented tail = new ModuleTailSegmented(this.Body, 0, 0.0F, 0.0F, 0.5F, 0.05F, 0.0F, new ModelRenderer[]{this.Tail, this.Tail2, this.Tail3, this.Tail4});
      ModuleHead head = new ModuleHead(this.head);
      // Only head and tail modules are given; the four null arguments leave the other
      // SkeletonBiped slots empty.
      this.skeleton = (new SkeletonBiped(this.Body, head, null, null, null, null, tail));
      this.scale = 0.9F;
   }

   @Override
   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
      // The base class runs first with all seven arguments, before any part here is touched.
      super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
      this.setRotationAngles(f, f1, f2, f3, f4, f5);
      // The fields assigned below are written after this call. Anything it reads from them
      // therefore holds the previous call's values, or the constructor's values on the very first
      // call.
      this.Body.func_78785_a(f5);
      // Body's second coordinate varies around 16.0 by 0.5 × func_76134_b(f2 × 0.25). The 16.0
      // matches the constructor, so changing one without the other makes the height jump after the
      // first draw. f2 is the value passed to setRotationAngles as ageInTicks.
      this.Body.func_78793_a(0.0F, 0.5F * MathHelper.func_76134_b(f2 * 0.25F) + 16.0F, 0.0F);
      // The two front wings share one formula with opposite signs, so their third rotation fields
      // (the z slot of setRotation) are always negatives of each other. The fixed factors are 0.75
      // × π/4 ≈ 0.75 × 0.785 ≈ 0.589, times func_76134_b of 35° in radians. The changing factor
      // func_76134_b(f2 × 2.5) has the largest multiplier on f2 in this method.
      this.FLWing.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.75F * MathHelper.func_76134_b(f2 * 2.5F) * 3.1415927F * 0.25F;
      this.FRWing.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.75F * MathHelper.func_76134_b(f2 * 2.5F) * 3.1415927F * 0.25F;
      // The legs use the same shape with smaller numbers: 0.2 with f2 × 0.1 for the front pair
      // (0.2 × 0.785 ≈ 0.157), and 0.05 with f2 × 0.05 for the middle and back pairs (≈ 0.039).
      this.FLLeg.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.2F * MathHelper.func_76134_b(f2 * 0.1F) * 3.1415927F * 0.25F;
      this.FRLeg.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.2F * MathHelper.func_76134_b(f2 * 0.1F) * 3.1415927F * 0.25F;
      this.MLLeg.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.05F * MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
      this.MRLeg.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.05F * MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
      this.BLLeg.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.05F * MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
      this.BRLeg.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.05F * MathHelper.func_76134_b(f2 * 0.05F) * 3.1415927F * 0.25F;
   }

   /**
    * Writes all three rotation fields of one part at once; here it is used only for Body's
    * starting pose. Its z slot is the same field that func_78088_a rewrites on wings and legs.
    */
   private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }

   /**
    * Has no statements, so the call from func_78088_a changes nothing in this class.
    */
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
   }
}

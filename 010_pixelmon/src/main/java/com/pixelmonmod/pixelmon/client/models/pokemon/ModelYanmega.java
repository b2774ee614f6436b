/*
 * Builds a larger dragonfly-like model with six wings and a five-segment tail from OBJ meshes, and
 * animates it by hand on each draw. The constructor links the parts under Body with func_78792_a,
 * turns Body by π on its x slot, and hands a ModuleHead and a ModuleTailSegmented to a
 * SkeletonBiped. The back wing pair hangs from the last tail segment rather than from the front
 * wings, so it is carried along by the tail chain. func_78088_a runs the base class, calls
 * func_78785_a on Body, and then writes Body's height and the third rotation fields of four wings
 * and two legs from f2, ready for the next call.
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

public class ModelYanmega extends PixelmonModelBase {
   /**
    * Root part: it receives the head, front legs, front wings and first tail segment, and is
    * passed to setRotation, the tail module and the skeleton.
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
   PixelmonModelRenderer MLWing;
   PixelmonModelRenderer MRWing;
   PixelmonModelRenderer BLWing;
   PixelmonModelRenderer BRWing;
   PixelmonModelRenderer Tail;
   PixelmonModelRenderer Tail2;
   PixelmonModelRenderer Tail3;
   PixelmonModelRenderer Tail4;
   PixelmonModelRenderer Tail5;

   public ModelYanmega() {
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      this.Body = new PixelmonModelRenderer(this, "Body");
      // The starting height of 21.9 is repeated as the centre of the bobbing in func_78088_a, so
      // the two values must change together.
      this.Body.func_78793_a(0.0F, 21.9F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaBody.obj"))));
      this.head = new PixelmonModelRenderer(this, 0, 0);
      this.head.func_78793_a(0.0F, 7.31F, 7.82F);
      this.head.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaHead.obj"))));
      this.FLLeg = new PixelmonModelRenderer(this, 0, 0);
      // Left and right front legs differ only in the sign of the first coordinate, 2.1 and -2.1.
      // The middle and back pairs below reuse the same two leg OBJ files with shared coordinates.
      this.FLLeg.func_78793_a(2.1F, 6.177F, 6.0F);
      this.FLLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaLLeg.obj"))));
      this.FRLeg = new PixelmonModelRenderer(this, 0, 0);
      this.FRLeg.func_78793_a(-2.1F, 6.177F, 6.0F);
      this.FRLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaRLeg.obj"))));
      this.MLLeg = new PixelmonModelRenderer(this, 0, 0);
      this.MLLeg.func_78793_a(0.0F, 0.163F, -1.98F);
      this.MLLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaLLeg.obj"))));
      this.MRLeg = new PixelmonModelRenderer(this, 0, 0);
      this.MRLeg.func_78793_a(0.0F, 0.163F, -1.98F);
      this.MRLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaRLeg.obj"))));
      this.BLLeg = new PixelmonModelRenderer(this, 0, 0);
      this.BLLeg.func_78793_a(0.0F, 0.12F, -1.93F);
      this.BLLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaLLeg.obj"))));
      this.BRLeg = new PixelmonModelRenderer(this, 0, 0);
      this.BRLeg.func_78793_a(0.0F, 0.12F, -1.93F);
      this.BRLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaRLeg.obj"))));
      this.FLWing = new PixelmonModelRenderer(this, 0, 0);
      // Both front wings start at the same point, 0.0, 8.07, 5.98, and differ only in mesh. Each
      // wing is made see-through with setTransparent(0.4F).
      this.FLWing.func_78793_a(0.0F, 8.07F, 5.98F);
      this.FLWing.setTransparent(0.4F);
      this.FLWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaFLWing.obj"))));
      this.FRWing = new PixelmonModelRenderer(this, 0, 0);
      this.FRWing.func_78793_a(0.0F, 8.07F, 5.98F);
      this.FRWing.setTransparent(0.4F);
      this.FRWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaFRWing.obj"))));
      // The middle wings reuse the front wing meshes and hang from the front wings. They are never
      // given an angle in func_78088_a.
      this.MLWing = new PixelmonModelRenderer(this, 0, 0);
      this.MLWing.func_78793_a(0.0F, 0.0F, -2.636F);
      this.MLWing.setTransparent(0.4F);
      this.MLWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaFLWing.obj"))));
      this.MRWing = new PixelmonModelRenderer(this, 0, 0);
      this.MRWing.func_78793_a(0.0F, 0.0F, -2.636F);
      this.MRWing.setTransparent(0.4F);
      this.MRWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaFRWing.obj"))));
      this.BLWing = new PixelmonModelRenderer(this, 0, 0);
      // The back wings use their own meshes and are attached to Tail5, not to the front wings.
      // Their first coordinates are ±0.6.
      this.BLWing.func_78793_a(0.6F, 0.0F, -0.65F);
      this.BLWing.setTransparent(0.4F);
      this.BLWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaBLWing.obj"))));
      this.BRWing = new PixelmonModelRenderer(this, 0, 0);
      this.BRWing.func_78793_a(-0.6F, 0.0F, -0.65F);
      this.BRWing.setTransparent(0.4F);
      this.BRWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaBRWing.obj"))));
      this.Tail = new PixelmonModelRenderer(this, 0, 0);
      this.Tail.func_78793_a(0.0F, 7.226F, 0.085F);
      this.Tail.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaTail1.obj"))));
      this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
      this.Tail2.func_78793_a(0.0F, 0.0F, -2.573F);
      this.Tail2.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaTail2.obj"))));
      this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
      this.Tail3.func_78793_a(0.0F, 0.0F, -3.179F);
      this.Tail3.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaTail3.obj"))));
      this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
      this.Tail4.func_78793_a(0.0F, 0.0F, -3.133F);
      this.Tail4.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaTail4.obj"))));
      // This fifth segment is the tip of the tail and the parent of both back wings.
      this.Tail5 = new PixelmonModelRenderer(this, 0, 0);
      this.Tail5.func_78793_a(0.0F, 0.0F, -2.97F);
      this.Tail5.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/yanmega/YanmegaTail5.obj"))));
      this.Body.func_78792_a(this.head);
      this.Body.func_78792_a(this.FLLeg);
      this.Body.func_78792_a(this.FRLeg);
      this.FLLeg.func_78792_a(this.MLLeg);
      this.FRLeg.func_78792_a(this.MRLeg);
      this.MLLeg.func_78792_a(this.BLLeg);
      this.MRLeg.func_78792_a(this.BRLeg);
      this.Body.func_78792_a(this.FLWing);
      this.Body.func_78792_a(this.FRWing);
      this.FLWing.func_78792_a(this.MLWing);
      this.FRWing.func_78792_a(this.MRWing);
      // The back wings are attached to Tail5 before Tail5 joins the chain; all parts already exist
      // at this point, so the order of these calls only affects when the links are made.
      this.Tail5.func_78792_a(this.BLWing);
      this.Tail5.func_78792_a(this.BRWing);
      this.Body.func_78792_a(this.Tail);
      this.Tail.func_78792_a(this.Tail2);
      this.Tail2.func_78792_a(this.Tail3);
      this.Tail3.func_78792_a(this.Tail4);
      this.Tail4.func_78792_a(this.Tail5);
      int ang = 180;
      float defRotX = (float)Math.toRadians(ang);
      this.setRotation(this.Body, defRotX, 0.0F, 0.0F);
      // Differs from the four-segment setup by one more segment and 0.6 in the fifth argument. The
      // array lists the segments root to tip, the same order as the Tail to Tail5 chain.
      ModuleTailSegmented tail = new ModuleTailSegmented(this.Body, 0, 0.0F, 0.0F, 0.6F, 0.05F, 0.0F, new ModelRenderer[]{this.Tail, this.Tail2, this.Tail3, this.Tail4, this.Tail5});
      ModuleHead head = new ModuleHead(this.head);
      // The four null arguments leave every SkeletonBiped slot empty except head and tail.
      this.skeleton = (new SkeletonBiped(this.Body, head, null, null, null, null, tail));
      // The scale stays at 1.0, against 0.9 for the smaller model.
      this.scale = 1.0F;
   }

   @Override
   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
      this.setRotationAngles(f, f1, f2, f3, f4, f5);
      // The height and angles assigned after this call are seen by it only on the next call. On
      // the first call it uses the constructor's values.
      this.Body.func_78785_a(f5);
      // Body varies around 21.9 by 0.5 × func_76134_b(f2 × 0.25), where f2 is what
      // setRotationAngles receives as ageInTicks.
      this.Body.func_78793_a(0.0F, 0.5F * MathHelper.func_76134_b(f2 * 0.25F) + 21.9F, 0.0F);
      // All four animated wings share one formula, with left and right of opposite sign. The fixed
      // factors are 0.5 × π/4 ≈ 0.393, times func_76134_b of 35° in radians. f2 × 3.0 is the
      // fastest-changing argument in this method.
      this.FLWing.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.5F * MathHelper.func_76134_b(f2 * 3.0F) * 3.1415927F * 0.25F;
      this.FRWing.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.5F * MathHelper.func_76134_b(f2 * 3.0F) * 3.1415927F * 0.25F;
      // The back wings repeat the front wings' expression exactly, so they stay in step with the
      // front pair even though they hang from the tail.
      this.BLWing.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.5F * MathHelper.func_76134_b(f2 * 3.0F) * 3.1415927F * 0.25F;
      this.BRWing.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.5F * MathHelper.func_76134_b(f2 * 3.0F) * 3.1415927F * 0.25F;
      // Only the front legs are animated: 0.2 × π/4 ≈ 0.157 times the two func_76134_b factors,
      // with f2 × 0.1. The middle and back legs keep whatever angle they have.
      this.FLLeg.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.2F * MathHelper.func_76134_b(f2 * 0.1F) * 3.1415927F * 0.25F;
      this.FRLeg.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.2F * MathHelper.func_76134_b(f2 * 0.1F) * 3.1415927F * 0.25F;
   }

   /**
    * Sets all three rotation fields of a part in one call; only the constructor uses it, for
    * Body's π starting turn.
    */
   private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }

   /**
    * Empty, so the call from func_78088_a leaves every part unchanged in this class.
    */
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
   }
}

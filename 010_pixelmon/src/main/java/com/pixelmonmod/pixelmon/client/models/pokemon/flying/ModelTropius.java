/*
 * Builds a flying Tropius from seven OBJ meshes: a body, four legs and two wings, each part passed
 * to Body. The two wings are also wrapped in ModuleWing objects for a bird skeleton. Each render
 * call draws Body once. It then sets Body's height and the four legs' x angles as cosine waves of
 * f2, so these values are used on the following draw, not the current one.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.bird.EnumWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.ModuleWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelTropius extends PixelmonModelBase {
   PixelmonModelRenderer Body;
   PixelmonModelRenderer footFL;
   PixelmonModelRenderer footFR;
   PixelmonModelRenderer footBL;
   PixelmonModelRenderer footBR;
   PixelmonModelRenderer wingL;
   PixelmonModelRenderer wingR;

   public ModelTropius() {
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      this.Body = new PixelmonModelRenderer(this, "Body");
      this.Body.func_78793_a(0.0F, 22.0F, 0.0F);
      // Every new instance loads the OBJ files again through AdvancedModelLoader. The left and
      // right parts mirror each other on x: ±1.7, ±2.3 and ±1.0.
      this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/tropius/flying/TropiusBody.obj"))));
      this.footFL = new PixelmonModelRenderer(this, 0, 0);
      this.footFL.func_78793_a(1.7F, 3.6F, 2.1F);
      this.footFL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/tropius/flying/TropiusFLLeg.obj"))));
      this.footFR = new PixelmonModelRenderer(this, 0, 0);
      this.footFR.func_78793_a(-1.7F, 3.6F, 2.1F);
      this.footFR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/tropius/flying/TropiusFRLeg.obj"))));
      this.footBL = new PixelmonModelRenderer(this, 0, 0);
      this.footBL.func_78793_a(2.3F, 2.5F, -3.5F);
      this.footBL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/tropius/flying/TropiusBLLeg.obj"))));
      this.footBR = new PixelmonModelRenderer(this, 0, 0);
      this.footBR.func_78793_a(-2.3F, 2.5F, -3.5F);
      this.footBR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/tropius/flying/TropiusBRLeg.obj"))));
      this.wingL = new PixelmonModelRenderer(this, 0, 0);
      this.wingL.func_78793_a(1.0F, 8.8F, 0.4F);
      this.wingL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/tropius/flying/TropiusLWing.obj"))));
      this.wingR = new PixelmonModelRenderer(this, 0, 0);
      this.wingR.func_78793_a(-1.0F, 8.8F, 0.4F);
      this.wingR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/tropius/flying/TropiusRWing.obj"))));
      // Each of the six parts is passed to Body here. render() calls func_78785_a only on Body.
      this.Body.func_78792_a(this.footFL);
      this.Body.func_78792_a(this.footFR);
      this.Body.func_78792_a(this.footBL);
      this.Body.func_78792_a(this.footBR);
      this.Body.func_78792_a(this.wingL);
      this.Body.func_78792_a(this.wingR);
      float legspeed = 0.5F;
      float legRotationLimit = 0.5F;
      // 180 degrees is PI radians. setRotation below stores this as Body's x angle, with y and z
      // at zero.
      int degrees = 180;
      float radians = (float)Math.toRadians((double)degrees);
      this.setRotation(this.Body, radians, 0.0F, 0.0F);
      ModuleWing LWing = new ModuleWing(this.wingL, EnumWing.Left, 90.0F, 0.1F, 0.4F);
      ModuleWing RWing = new ModuleWing(this.wingR, EnumWing.Right, 90.0F, 0.1F, 0.4F);
      // The skeleton gets Body and the two wing modules; its other four slots are null.
      this.skeleton = new SkeletonBird(this.Body, null, LWing, RWing, null, null, null);
   }

   @Override
   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
      this.setRotationAngles(f, f1, f2, f3, f4, f5);
      this.Body.func_78785_a(f5);
      // scale is assigned on every render call, after super.func_78088_a has already run for this
      // frame.
      this.scale = 1.55F;
      // y = 22 - 0.75*cos(f2*0.1), which moves between 21.25 and 22.75. For example, f2 = 0 gives
      // 21.25. One full cycle takes about 62.8 units of f2.
      this.Body.func_78793_a(0.0F, 22.0F + -0.75F * MathHelper.func_76134_b(f2 * 0.1F), 0.0F);
      // The amplitude is cos(35°)*0.14*PI/4 ≈ 0.819*0.14*0.785 ≈ 0.090 rad, about 5 degrees. The
      // two front legs always get identical angles.
      this.footFL.field_78795_f = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.14F * MathHelper.func_76134_b(f2 * 0.1F) * 3.1415927F * 0.25F;
      this.footFR.field_78795_f = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.14F * MathHelper.func_76134_b(f2 * 0.1F) * 3.1415927F * 0.25F;
      // The back legs swing with a larger amplitude, ≈ 0.819*0.15*0.785 ≈ 0.097 rad. Their rate is
      // 0.095 instead of 0.1, so they slowly drift out of phase with the front legs.
      this.footBL.field_78795_f = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.15F * MathHelper.func_76134_b(f2 * 0.095F) * 3.1415927F * 0.25F;
      this.footBR.field_78795_f = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.15F * MathHelper.func_76134_b(f2 * 0.095F) * 3.1415927F * 0.25F;
   }

   /**
    * Writes all three angle fields of the given part, in the order x, y, z.
    */
   private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }

   public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
   }
}

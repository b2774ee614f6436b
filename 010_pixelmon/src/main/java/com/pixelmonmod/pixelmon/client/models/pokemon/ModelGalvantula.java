/*
 * Builds a four-legged model from OBJ meshes loaded under pixelmon:models/galvantula, with one
 * Body renderer that carries four leg renderers and two mandible renderers as children. The
 * constructor turns Body a half turn on x. It then hands the four legs, each set to
 * EnumPhase.OutPhase on the x axis, to a SkeletonQuadruped with no head module. Each func_78088_a
 * pass runs the parent pass, draws Body with par7 and then rewrites scale and the mandible angles
 * from par4.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelGalvantula extends PixelmonModelBase {
  PixelmonModelRenderer Body;
  
  PixelmonModelRenderer footFL;
  
  PixelmonModelRenderer footFR;
  
  PixelmonModelRenderer footBL;
  
  PixelmonModelRenderer footBR;
  
  PixelmonModelRenderer MandL;
  
  PixelmonModelRenderer MandR;
  
  public ModelGalvantula() {
    this.field_78090_t = 64;
    this.field_78089_u = 32;
    this.Body = new PixelmonModelRenderer(this, "Body");
    this.Body.func_78793_a(0.0F, 21.4F, 0.0F);
    this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaBody.obj"))));
    this.footFL = new PixelmonModelRenderer(this, 0, 0);
    // Left legs sit at positive x and right legs at the mirrored negative x. Front legs use z 3.15
    // and back legs use z 1.15, and all four use y 1.1.
    this.footFL.func_78793_a(2.4F, 1.1F, 3.15F);
    this.footFL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaFLLeg.obj"))));
    this.footFR = new PixelmonModelRenderer(this, 0, 0);
    this.footFR.func_78793_a(-2.4F, 1.1F, 3.15F);
    this.footFR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaFRLeg.obj"))));
    this.footBL = new PixelmonModelRenderer(this, 0, 0);
    this.footBL.func_78793_a(2.35F, 1.1F, 1.15F);
    this.footBL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaBLLeg.obj"))));
    this.footBR = new PixelmonModelRenderer(this, 0, 0);
    this.footBR.func_78793_a(-2.35F, 1.1F, 1.15F);
    this.footBR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaBRLeg.obj"))));
    this.MandL = new PixelmonModelRenderer(this, 0, 0);
    // Both mandibles share the point (0, 0.4, 3). They differ only in their mesh and in the angles
    // that func_78088_a writes to them.
    this.MandL.func_78793_a(0.0F, 0.4F, 3.0F);
    this.MandL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaLT.obj"))));
    this.MandR = new PixelmonModelRenderer(this, 0, 0);
    this.MandR.func_78793_a(0.0F, 0.4F, 3.0F);
    this.MandR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaRT.obj"))));
    this.Body.func_78792_a(this.footFL);
    this.Body.func_78792_a(this.footFR);
    this.Body.func_78792_a(this.footBL);
    this.Body.func_78792_a(this.footBR);
    this.Body.func_78792_a(this.MandL);
    this.Body.func_78792_a(this.MandR);
    // All four ModuleLeg instances share these two values, so a change to either one applies to
    // every leg alike.
    float legspeed = 0.2F;
    float legRotationLimit = 0.25F;
    int internalAngle = 180;
    // Math.toRadians turns 180 into about 3.1416, and setRotation writes that value into Body's
    // field_78795_f, which is its x slot.
    float newAngle = (float)Math.toRadians(internalAngle);
    setRotation(this.Body, newAngle, 0.0F, 0.0F);
    ModuleLeg LeftLegModule = new ModuleLeg(this.footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
    ModuleLeg RightLegModule = new ModuleLeg(this.footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
    ModuleLeg BackLeft = new ModuleLeg(this.footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
    ModuleLeg BackRight = new ModuleLeg(this.footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
    this.skeleton = new SkeletonQuadruped(this.Body, null, LeftLegModule, RightLegModule, BackLeft, BackRight, null);
  }
  
  @Override
  public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
    super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
    setRotationAngles(par2, par3, par4, par5, par6, par7);
    this.Body.func_78785_a(par7);
    // scale and the mandible angles are written after Body.func_78785_a has already run, so that
    // call sees the values left by the previous pass.
    this.scale = 1.0F;
    // Each angle is a fixed factor times an amplitude between 0.12 and 0.14 times func_76134_b of
    // par4 scaled by a rate between 0.08 and 0.1. Because the rates differ, the four values do not
    // change in lockstep. MandR's z value is negated, so its sign is opposite to MandL's.
    this.MandL.field_78795_f = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.14F * MathHelper.func_76134_b(par4 * 0.09F);
    this.MandR.field_78795_f = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.13F * MathHelper.func_76134_b(par4 * 0.1F);
    this.MandL.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.13F * MathHelper.func_76134_b(par4 * 0.08F);
    this.MandR.field_78808_h = -(MathHelper.func_76134_b((float)Math.toRadians(35.0D)) * 0.12F * MathHelper.func_76134_b(par4 * 0.09F));
  }
  
  /**
   * Assigns the angles outright rather than adding to the current ones, writing x, y and z into
   * field_78795_f, field_78796_g and field_78808_h.
   */
  private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
    model.field_78795_f = x;
    model.field_78796_g = y;
    model.field_78808_h = z;
  }
  
  public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6) {}
}

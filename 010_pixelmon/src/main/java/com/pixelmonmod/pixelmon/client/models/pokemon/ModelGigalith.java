/*
 * Builds a four-legged model with a head from OBJ meshes under pixelmon:models/gigalith, attaching
 * the head and four legs as children of one Body renderer. The constructor turns Body a half turn
 * on x. It wraps the head in a ModuleHead and each leg in a ModuleLeg using EnumPhase.OutPhase on
 * the x axis, then passes them all to a SkeletonQuadruped. Each func_78088_a pass runs the parent
 * pass, draws Body with par7 and sets scale to 1.35 afterwards.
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

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelGigalith extends PixelmonModelBase {
  PixelmonModelRenderer Body;
  
  PixelmonModelRenderer footFL;
  
  PixelmonModelRenderer footFR;
  
  PixelmonModelRenderer head;
  
  PixelmonModelRenderer footBL;
  
  PixelmonModelRenderer footBR;
  
  public ModelGigalith() {
    this.field_78090_t = 64;
    this.field_78089_u = 32;
    this.Body = new PixelmonModelRenderer(this, "Body");
    this.Body.func_78793_a(0.0F, 23.6F, 0.0F);
    this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/gigalith/GigalithBody.obj"))));
    this.footFL = new PixelmonModelRenderer(this, 0, 0);
    // The legs are mirrored in x at ±3.6 and all sit at y 4.5. In z they split between 4.15 at the
    // front and -4.2 at the back.
    this.footFL.func_78793_a(3.6F, 4.5F, 4.15F);
    this.footFL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/gigalith/GigalithFLLeg.obj"))));
    this.footFR = new PixelmonModelRenderer(this, 0, 0);
    this.footFR.func_78793_a(-3.6F, 4.5F, 4.15F);
    this.footFR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/gigalith/GigalithFRLeg.obj"))));
    this.footBL = new PixelmonModelRenderer(this, 0, 0);
    this.footBL.func_78793_a(3.6F, 4.5F, -4.2F);
    this.footBL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/gigalith/GigalithBLLeg.obj"))));
    this.footBR = new PixelmonModelRenderer(this, 0, 0);
    this.footBR.func_78793_a(-3.6F, 4.5F, -4.2F);
    this.footBR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/gigalith/GigalithBRLeg.obj"))));
    this.head = new PixelmonModelRenderer(this, 0, 0);
    // The head is placed at y 10.5 with no x or z offset, and it is the first child added to Body.
    this.head.func_78793_a(0.0F, 10.5F, 0.0F);
    this.head.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/gigalith/GigalithHead.obj"))));
    this.Body.func_78792_a(this.head);
    this.Body.func_78792_a(this.footFL);
    this.Body.func_78792_a(this.footFR);
    this.Body.func_78792_a(this.footBL);
    this.Body.func_78792_a(this.footBR);
    // Every leg module gets legspeed 0.4 and legRotationLimit 0.3, so a change to either value
    // applies to all four legs.
    float legspeed = 0.4F;
    float legRotationLimit = 0.3F;
    int internalAngle = 180;
    // 180 becomes about 3.1416 radians, which setRotation stores in Body's field_78795_f, its x
    // slot.
    float newAngle = (float)Math.toRadians(internalAngle);
    setRotation(this.Body, newAngle, 0.0F, 0.0F);
    ModuleHead headModule = new ModuleHead(this.head);
    ModuleLeg LeftLegModule = new ModuleLeg(this.footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
    ModuleLeg RightLegModule = new ModuleLeg(this.footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
    ModuleLeg BackLeft = new ModuleLeg(this.footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
    ModuleLeg BackRight = new ModuleLeg(this.footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
    // headModule fills the head slot here, while the final slot is left null.
    this.skeleton = new SkeletonQuadruped(this.Body, headModule, LeftLegModule, RightLegModule, BackLeft, BackRight, null);
  }
  
  @Override
  public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
    super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
    setRotationAngles(par2, par3, par4, par5, par6, par7);
    this.Body.func_78785_a(par7);
    // scale is written after Body.func_78785_a, so that call uses the value set on the previous
    // pass. On the first pass it uses whatever scale held before.
    this.scale = 1.35F;
  }
  
  /**
   * Overwrites all three angles in a fixed order, storing x, y and z in field_78795_f,
   * field_78796_g and field_78808_h, and never adds to earlier values.
   */
  private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
    model.field_78795_f = x;
    model.field_78796_g = y;
    model.field_78808_h = z;
  }
  
  public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6) {}
}

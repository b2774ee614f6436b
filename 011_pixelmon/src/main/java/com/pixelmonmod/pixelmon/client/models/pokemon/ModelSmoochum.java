/*
 * Builds and draws a model whose whole shape is one Valve studio model taken from
 * EnumCustomModel.Smoochum and attached to a single body part. The constructor fixes that part's
 * pose, the scale and a biped skeleton that holds only the body. func_78088_a runs the superclass
 * draw first and then draws the body part with the given scale factor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSmoochum extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelSmoochum() {
      // The cast throws ClassCastException if getModel returns a model of another type, so the
      // constructor fails before any part is set up.
      ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Smoochum.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.field_78795_f = (-(float)Math.PI / 2F);
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
      this.scale = 1.2F;
      this.theModel = model;
      // All six limb slots get null, so body is the only part the skeleton is given.
      this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
      this.setAnimationIncrement(1.0F);
   }

   @Override
   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.body.func_78785_a(scaleFactor);
      // Puts scale back to 1.2 after every draw, the same value the constructor sets.
      this.scale = 1.2F;
   }
}

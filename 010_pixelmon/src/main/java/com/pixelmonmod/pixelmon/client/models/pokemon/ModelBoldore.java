/*
 * Builds a model from OBJ meshes: a body and three feet. The constructor places each part, passes
 * the feet to Body.func_78792_a, and turns Body half a turn through its x angle. It wraps each
 * foot in a ModuleLeg and gives them to a SkeletonQuadruped rooted at Body, with a fixed scale of
 * 1.8. Each render call runs the base class render first and then makes its single draw call,
 * through Body.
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
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelBoldore extends PixelmonModelBase
{

    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer footB;

    public ModelBoldore()
    {
        // field_78090_t and field_78089_u are set to 64 and 32 before any renderer is built with
        // this model as its owner.
        field_78090_t = 64;
        field_78089_u = 32;
        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0F, 20.4F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/boldore/BoldoreBody.obj"))));
        // The feet mirror each other in x. The front pair sit at x ±4.3 and z 2.6, and the single
        // back foot is centred at x 0, z −4.2.
        footFL = new PixelmonModelRenderer(this, 0, 0);
        footFL.func_78793_a(4.3F, 0.0F, 2.6F);
        footFL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/boldore/BoldoreLLeg.obj"))));
        footFR = new PixelmonModelRenderer(this, 0, 0);
        footFR.func_78793_a(-4.3F, 0.0F, 2.6F);
        footFR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/boldore/BoldoreRLeg.obj"))));
        footB = new PixelmonModelRenderer(this, 0, 0);
        footB.func_78793_a(0.0F, 0.0F, -4.2F);
        footB.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/boldore/BoldoreBLeg.obj"))));

        // The feet get no draw call of their own in this class. They reach the draw only through
        // Body, which receives them here.
        Body.func_78792_a(footFL);
        Body.func_78792_a(footFR);
        Body.func_78792_a(footB);

        // All three legs share a speed and rotation limit of 0.4, use OutPhase, and swing on the x
        // axis.
        float legspeed = 0.4F;
        float legRotationLimit = 0.4F;
        int degrees = 180;
        // Math.toRadians(180) gives π, about 3.1416, so Body's x angle becomes a half turn.
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0F, 0F);
        ModuleLeg leftLegModule = new ModuleLeg(this.footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(this.footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        // The back foot is registered as EnumLeg.BackRight. SkeletonQuadruped gets null in its
        // second argument and its last two.
        ModuleLeg back = new ModuleLeg(this.footB, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        skeleton = new SkeletonQuadruped(this.Body, null, leftLegModule, rightLegModule, back, null, null);
        scale = 1.8F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float renderScale)
    {
        // The base render runs before this model's angles are set and before Body is drawn.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, renderScale);
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, renderScale);
        Body.func_78785_a(renderScale);
    }

    /**
     * Writes x into field_78795_f, y into field_78796_g and z into field_78808_h, replacing
     * whatever the renderer held before.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float renderScale)
    {

    }
}

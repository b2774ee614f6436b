/*
 * Assembles a Vileplume model from five OBJ meshes in the vileplume model folder. The constructor
 * passes four limb parts to Body's func_78792_a, turns Body 180 degrees and wraps the limbs in arm
 * and leg modules held by a SkeletonBiped in skeleton. Each render runs the base-class render,
 * then the empty setRotationAngles hook, sets scale and draws Body with scaleFactor.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelVileplume extends PixelmonModelBase {

    /**
     * Root part: the constructor hands the four limb parts below to it, and render draws only Body
     * directly.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;

    public ModelVileplume() {
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0F, 24.6F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/vileplume/VileplumeBody.obj"))));

        LArm = new PixelmonModelRenderer(this, 0, 0);
        // The arms mirror on x (32 and -32), as do the legs (14.3 and -14.3), and each pair shares
        // its y and z values.
        LArm.func_78793_a(32.0F, 53.0F, 0.0F);
        LArm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/vileplume/VileplumeLArm.obj"))));

        RArm = new PixelmonModelRenderer(this, 0, 0);
        RArm.func_78793_a(-32.0F, 53.0F, 0.0F);
        RArm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/vileplume/VileplumeRArm.obj"))));

        LLeg = new PixelmonModelRenderer(this, 0, 0);
        LLeg.func_78793_a(14.3F, 31.7F, -4.7F);
        LLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/vileplume/VileplumeLLeg.obj"))));

        RLeg = new PixelmonModelRenderer(this, 0, 0);
        RLeg.func_78793_a(-14.3F, 31.7F, -4.7F);
        RLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/vileplume/VileplumeRLeg.obj"))));

        Body.func_78792_a(LArm);
        Body.func_78792_a(RArm);
        Body.func_78792_a(LLeg);
        Body.func_78792_a(RLeg);

        // 180 degrees becomes π radians (about 3.1416), which setRotation writes to Body's
        // field_78795_f while the other two fields stay 0.
        int i = 180;
        float f = (float) Math.toRadians(i);
        setRotation(Body, f, 0, 0);

        // All four modules share speed 0.2 and limit 0.4, and both legs are InPhase, so the
        // modules differ only in part, side and module class.
        float legspeed = 0.2F;
        float legRotationLimit = 0.4F;
        ModuleArm leftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, legRotationLimit, legspeed);
        ModuleArm rightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        this.skeleton = new SkeletonBiped(Body, null, leftArm, rightArm, leftLeg, rightLeg, null);

    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // scale is reset to 0.135 on every call, after the base-class render and before Body is
        // drawn.
        this.scale = 0.135f;
        this.Body.func_78785_a(scaleFactor);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Has no body, so the call from render changes nothing.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {

    }
}

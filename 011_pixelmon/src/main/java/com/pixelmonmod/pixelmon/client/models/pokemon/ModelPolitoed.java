/*
 * Builds a client-side model from seven OBJ meshes under pixelmon:models/politoed. Arms, legs and
 * Head are attached to Body, while an extra head piece, HeadP, is attached to Head instead. The
 * constructor places and links the parts, turns Body half a turn about x, and passes Body with
 * head, arm and leg modules to a SkeletonBiped with no tail module. Scale is not set in the
 * constructor; func_78088_a sets it to 1.8 on every call. After rendering Body, that method also
 * rewrites HeadP's x rotation from ageInTicks.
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
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelPolitoed extends PixelmonModelBase {
   PixelmonModelRenderer Body;
   PixelmonModelRenderer Head;
   PixelmonModelRenderer LArm;
   PixelmonModelRenderer RArm;
   PixelmonModelRenderer LLeg;
   PixelmonModelRenderer RLeg;
   /**
    * HeadP is attached to Head rather than Body, two levels below the root part.
    */
   PixelmonModelRenderer HeadP;

    public ModelPolitoed() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.2F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/politoed/PolitoedBody.obj"))));

        this.Head = new PixelmonModelRenderer(this, 0, 0);
        this.Head.func_78793_a(0f, 6f, 0f);
        this.Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/politoed/PolitoedHead.obj"))));

        this.HeadP = new PixelmonModelRenderer(this, 0, 0);
        this.HeadP.func_78793_a(0f, 2.9f, 0.35f);
        this.HeadP.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/politoed/PolitoedHeadPart.obj"))));

        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        this.LArm.func_78793_a(2.0F, 5.0F, -0.5F);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/politoed/PolitoedLArm.obj"))));

        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-2.0F, 5.0F, -0.5F);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/politoed/PolitoedRArm.obj"))));

        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(2.1F, 3.0F, -1F);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/politoed/PolitoedLLeg.obj"))));

        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-2.1F, 3.0F, -1F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/politoed/PolitoedRLeg.obj"))));

        // The limbs and Head go to Body, then HeadP to Head. Both parts already exist by this
        // point, which the construction order above ensures.
        this.Body.func_78792_a(this.LArm);
        this.Body.func_78792_a(this.RArm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);
        this.Body.func_78792_a(this.Head);
        this.Head.func_78792_a(this.HeadP);

        // 180 degrees gives π radians, about 3.1416, stored as Body's x rotation with y and z at
        // zero.
        int degrees = 180;
        float radians = (float)Math.toRadians(degrees);
        this.setRotation(Body, radians, 0F, 0F);

        // speed 0.2 is shared by the arm and leg modules. range 0.4 goes only to the legs, while
        // the arms take 0.2.
        float speed = 0.2f;
        float range = 0.4f;
        ModuleHead headModule = new ModuleHead(this.Head);
        ModuleArm leftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, 0.2f, speed);
        ModuleArm rightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, 0.2f, speed);
        ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, range, speed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, range, speed);

        // The null last argument means no tail module is given to the skeleton.
        this.skeleton = new SkeletonBiped(Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The parent version runs first, then the empty setRotationAngles, so neither call here is
        // affected by the 1.8 scale set just after.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // this.scale becomes 1.8 on every call. The render below receives the method's scale
        // parameter, which shadows the field, so that call does not read 1.8 from here.
        this.scale = 1.8f;
        this.Body.func_78785_a(scale);

        // The factor func_76134_b(toRadians(35)) × 0.1 × π × 0.25 is constant, with toRadians(35)
        // ≈ 0.6109 and 0.1 × π × 0.25 ≈ 0.0785. Only func_76134_b(ageInTicks × 0.1) varies between
        // calls. Since this line runs after Body's render call, the angle stored here is the one
        // present when the next call renders.
        this.HeadP.field_78795_f = MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.1F * MathHelper.func_76134_b(ageInTicks * 0.1F) * (float) Math.PI * 0.25F;
    }

    /**
     * Writes x, y and z rotation in that order; the constructor uses it only for Body.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * It is empty, so the call from func_78088_a leaves every angle unchanged, and its parameters
     * go unused.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
    }
}

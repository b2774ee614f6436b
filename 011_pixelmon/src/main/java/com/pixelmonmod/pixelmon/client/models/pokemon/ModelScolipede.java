/*
 * Builds a client-side Scolipede model from OBJ parts: a Body with head, four legs and tail
 * attached to it. The legs are animated by a quadruped skeleton. The tail sways on a timer driven
 * by ageInTicks. Each render runs the base pass, then updates the tail angle and finally draws
 * Body, which draws every attached part.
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
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelScolipede extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    PixelmonModelRenderer Tail;

    public ModelScolipede() {
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        // Body is the root of the model. Every other part is attached to it below, so this
        // placement moves the whole model.
        Body.func_78793_a(0F, 20.0F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scolipede/ScolipedeBody.obj"))));

        footFL = new PixelmonModelRenderer(this, 0, 0);
        footFL.func_78793_a(3.5F, 0.3F, 0.5F);
        footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scolipede/ScolipedeFLLeg.obj"))));

        footFR = new PixelmonModelRenderer(this, 0, 0);
        footFR.func_78793_a(-3.5F, 0.3F, 0.5F);
        footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scolipede/ScolipedeFRLeg.obj"))));

        footBL = new PixelmonModelRenderer(this, 0, 0);
        footBL.func_78793_a(2.4F, 0.0F, -9.5F);
        footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scolipede/ScolipedeBLLeg.obj"))));

        footBR = new PixelmonModelRenderer(this, 0, 0);
        footBR.func_78793_a(-2.4F, 0.0F, -9.5F);
        footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scolipede/ScolipedeBRLeg.obj"))));

        head = new PixelmonModelRenderer(this, 0, 0);
        head.func_78793_a(0.0F, 17.0F, 9.4F);
        head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scolipede/ScolipedeHead.obj"))));

        Tail = new PixelmonModelRenderer(this, 0, 0);
        Tail.func_78793_a(0.0F, 4.9F, -10.4F);
        Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scolipede/ScolipedeTail.obj"))));

        // This is where you add stuff to the body part
        Body.func_78792_a(head);
        // Head, legs and tail are all direct children of Body. Turning Body therefore turns them
        // too, and rendering Body draws them.
        Body.func_78792_a(footFL);
        Body.func_78792_a(footFR);
        Body.func_78792_a(footBL);
        Body.func_78792_a(footBR);
        Body.func_78792_a(Tail);

        // leg animation speed and rotation limit
        float legspeed = 0.5F;
        // Half the leg speed used by some other models, with rotation capped at 0.8.
        float legRotationLimit = 0.8F;

        // This is where you rotate the body to the unkown rotation
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        // Pi radians on x turns the whole assembled body upside down about x.
        setRotation(Body, radians, 0F, 0F);

        // here we set modules

        ModuleHead headModule = new ModuleHead(head);
        // All four legs use OutPhase with the same speed and limit. How the legs alternate is left
        // to SkeletonQuadruped and the EnumLeg position of each one.
        ModuleLeg leftLegModule = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backLeft = new ModuleLeg(footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backRight = new ModuleLeg(footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);

        //create the skeleton (in this case quadruped)

        skeleton = new SkeletonQuadruped(Body, headModule, leftLegModule, rightLegModule, backLeft, backRight, null);

        // Model-wide scale, kept apart from the scale argument given to render.
        scale = 1.2F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // Runs after the base pass and before Body is drawn, so the tail angle set for this frame
        // is the one that gets drawn.
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        Body.func_78785_a(scale);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // cos(35 degrees) * 0.1 * pi * 0.25 gives an amplitude of about 0.064 rad. ageInTicks *
        // 0.1 makes one full sway last about 63 ticks, 2 * pi / 0.1. At ageInTicks 0 the tail sits
        // at its full positive angle.
        this.Tail.field_78795_f = MathHelper.func_76134_b((float) (Math.toRadians(35))) * 0.1F * MathHelper.func_76134_b(ageInTicks * 0.1F) * (float) Math.PI * 0.25F;
    }
}

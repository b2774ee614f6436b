/*
 * Builds Galvantula from separate OBJ meshes: a body root with four legs and two mandibles
 * attached as children, flipped a half turn about x. A quadruped skeleton swings the legs through
 * ModuleLeg. Each render call runs the PixelmonModelBase render and the empty setRotationAngles,
 * then draws Body, which carries every child with it. Afterwards it resets scale and sets the
 * mandible angles from ageInTicks, and these values are drawn on the next frame.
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
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelGalvantula extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    PixelmonModelRenderer MandL;
    PixelmonModelRenderer MandR;

    public ModelGalvantula()
    {
        super();
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        // Body is the root. Every other part becomes its child, so the leg and mandible positions
        // below are offsets from the body's pivot at y 21.4 and they turn with it.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0f, 21.4f, 0.0f);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaBody.obj"))));
        // The front legs sit at z 3.15 and the back legs at z 1.15, mirrored across x at ±2.4 in
        // front and ±2.35 behind.
        this.footFL = new PixelmonModelRenderer(this, 0, 0);
        this.footFL.func_78793_a(2.4f, 1.1f, 3.15f);
        this.footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaFLLeg.obj"))));
        this.footFR = new PixelmonModelRenderer(this, 0, 0);
        this.footFR.func_78793_a(-2.4f, 1.1f, 3.15f);
        this.footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaFRLeg.obj"))));
        this.footBL = new PixelmonModelRenderer(this, 0, 0);
        this.footBL.func_78793_a(2.35f, 1.1f, 1.15f);
        this.footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaBLLeg.obj"))));
        this.footBR = new PixelmonModelRenderer(this, 0, 0);
        this.footBR.func_78793_a(-2.35f, 1.1f, 1.15f);
        this.footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaBRLeg.obj"))));
        // Both mandibles share the pivot (0, 0.4, 3.0). They differ only in their OBJ mesh and in
        // the sway constants that render sets.
        this.MandL = new PixelmonModelRenderer(this, 0, 0);
        this.MandL.func_78793_a(0.0f, 0.4f, 3.0f);
        this.MandL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaLT.obj"))));
        this.MandR = new PixelmonModelRenderer(this, 0, 0);
        this.MandR.func_78793_a(0.0f, 0.4f, 3.0f);
        this.MandR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/galvantula/GalvantulaRT.obj"))));
        // Render draws only Body, so any part not attached here would never appear.
        this.Body.func_78792_a(this.footFL);
        this.Body.func_78792_a(this.footFR);
        this.Body.func_78792_a(this.footBL);
        this.Body.func_78792_a(this.footBR);
        this.Body.func_78792_a(this.MandL);
        this.Body.func_78792_a(this.MandR);
        final float legspeed = 0.2f;
        final float legRotationLimit = 0.25f;
        final int degrees = 180;
        // 180 degrees gives π radians. setRotation puts this on the x angle, turning Body and all
        // its children a half turn about x.
        final float radians = (float)Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0.0f, 0.0f);
        // All four legs share the OutPhase phase, the x axis, limit 0.25 and speed 0.2. The
        // skeleton's null arguments leave its remaining slots empty.
        final ModuleLeg leftLegModule = new ModuleLeg(this.footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        final ModuleLeg rightLegModule = new ModuleLeg(this.footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        final ModuleLeg backLeft = new ModuleLeg(this.footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        final ModuleLeg backRight = new ModuleLeg(this.footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        this.skeleton = new SkeletonQuadruped(this.Body, null, leftLegModule, rightLegModule, backLeft, backRight, null);
    }

    /**
     * The body is empty, so calling it from render leaves every angle unchanged.
     */
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scaleFactor) {
    }

    public void func_78088_a(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.Body.func_78785_a(scaleFactor);
        // Scale is set after Body is drawn, as are the mandible angles below, so both apply from
        // the next render call.
        this.scale = 1.0f;
        // Each angle is a fixed factor, the 35-degree term times 0.12 to 0.14, scaled by an
        // oscillation of ageInTicks. Rates from 0.08 to 0.1 keep the two mandibles and their two
        // axes out of step. MandR's z angle is negated so the pair mirror each other.
        this.MandL.field_78795_f = MathHelper.func_76134_b((float)Math.toRadians(35.0)) * 0.14f * MathHelper.func_76134_b(ageInTicks * 0.09f);
        this.MandR.field_78795_f = MathHelper.func_76134_b((float)Math.toRadians(35.0)) * 0.13f * MathHelper.func_76134_b(ageInTicks * 0.1f);
        this.MandL.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35.0)) * 0.13f * MathHelper.func_76134_b(ageInTicks * 0.08f);
        this.MandR.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35.0)) * 0.12f * MathHelper.func_76134_b(ageInTicks * 0.09f);
    }

    /**
     * Writes x, y and z to the three angle fields in that order. Only the constructor calls it.
     */
    private void setRotation(final PixelmonModelRenderer model, final float x, final float y, final float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
}

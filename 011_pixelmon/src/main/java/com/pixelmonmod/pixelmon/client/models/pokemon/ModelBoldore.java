/*
 * Assembles a three-legged model from OBJ meshes. A body part carries two front legs and one back
 * leg as its children, so each leg's position is relative to the body and follows its rotation.
 * The constructor loads the meshes, turns the body upside down and wires each leg into a leg
 * module for a quadruped skeleton. Render runs the superclass step, then setRotationAngles, then
 * draws the body, which draws its children.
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

public class ModelBoldore extends PixelmonModelBase {

    /**
     * Root part and the only one drawn directly; the legs are reached through it.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer footB;

    public ModelBoldore() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 20.4F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/boldore/BoldoreBody.obj"))));
        // Leg offsets are relative to the body's pivot (0, 20.4, 0). The front legs sit 4.3 to
        // either side at z 2.6, and the back leg sits on the centre line at z -4.2.
        this.footFL = new PixelmonModelRenderer(this, 0, 0);
        this.footFL.func_78793_a(4.3F, 0.0F, 2.6F);
        this.footFL.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/boldore/BoldoreLLeg.obj"))));
        this.footFR = new PixelmonModelRenderer(this, 0, 0);
        this.footFR.func_78793_a(-4.3F, 0.0F, 2.6F);
        this.footFR.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/boldore/BoldoreRLeg.obj"))));
        this.footB = new PixelmonModelRenderer(this, 0, 0);
        this.footB.func_78793_a(0.0F, 0.0F, -4.2F);
        this.footB.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/boldore/BoldoreBLeg.obj"))));
        this.Body.func_78792_a(this.footFL);
        this.Body.func_78792_a(this.footFR);
        this.Body.func_78792_a(this.footB);

        // Shared by all three leg modules, so every leg swings with the same speed and the same
        // limit of 0.4.
        float legspeed = 0.4f;
        float legRotationLimit = 0.4f;

        int degrees = 180;
        // 180 degrees gives π, about 3.1416 radians, a half turn of the body about x.
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(Body, radians, 0f, 0f);

        ModuleLeg leftLegModule = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);

        ModuleLeg rightLegModule = new ModuleLeg(footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);

        // The single back leg takes the BackRight slot; all three legs use OutPhase and swing
        // about x.
        ModuleLeg back = new ModuleLeg(footB, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);

        this.skeleton = new SkeletonQuadruped(Body, null, leftLegModule, rightLegModule, back, null, null);
        this.scale = 1.8f;
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scaleFactor) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, scaleFactor);
        this.setRotationAngles(f, f1, f2, f3, f4, scaleFactor);
        Body.func_78785_a(scaleFactor);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
    }
}

/*
 * Builds a model from seven OBJ meshes (body, head, four feet, tail) and hands them to a quadruped
 * skeleton for animation. The constructor loads each mesh into its own PixelmonModelRenderer and
 * gives it a func_78793_a position. It passes the six non-body parts to Body.func_78792_a, turns
 * Body by 180 degrees on x, and wraps the parts in head, leg and tail modules. Each render pass
 * calls the base render, then the empty setRotationAngles, then Body.func_78785_a.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelShinx extends PixelmonModelBase {
    /**
     * Root part: the render method calls func_78785_a only on Body, and the skeleton is built
     * around it.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    PixelmonModelRenderer Tail;

    public ModelShinx() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        // Body is built with a name string, while every other part uses the (this, 0, 0)
        // constructor.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.1F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/shinx/Shinx_M_Body.obj"))));
        this.footFL = new PixelmonModelRenderer(this, 0, 0);
        // The feet mirror each other across x: ±0.489 at the front and ±0.48 at the back. Front
        // feet share z 1.0285 with the head, and back feet sit at z -0.7.
        this.footFL.func_78793_a(0.489F, 1.756F, 1.0285F);
        this.footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/shinx/Shinx_M_Left_Leg_Front.obj"))));
        this.footFR = new PixelmonModelRenderer(this, 0, 0);
        this.footFR.func_78793_a(-0.489F, 1.756F, 1.0285F);
        this.footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/shinx/Shinx_M_Right_Leg_Front.obj"))));
        this.footBL = new PixelmonModelRenderer(this, 0, 0);
        this.footBL.func_78793_a(0.48F, 1.736F, -0.7F);
        this.footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/shinx/Shinx_M_Left_Leg_Back.obj"))));
        this.footBR = new PixelmonModelRenderer(this, 0, 0);
        this.footBR.func_78793_a(-0.48F, 1.736F, -0.7F);
        this.footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/shinx/Shinx_M_Right_Leg_Back.obj"))));
        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0F, 2.96F, 1.0285F);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/shinx/Shinx_M_Head.obj"))));
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        // The tail sits at z -1.15, behind the back feet, and between the feet and the head on y.
        this.Tail.func_78793_a(0.0F, 2.32F, -1.15F);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/shinx/Shinx_M_Tail.obj"))));
        // Each part is handed to Body.func_78792_a. The render method calls func_78785_a only on
        // Body, so a new part not passed here gets no func_78785_a call of its own.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.footFL);
        this.Body.func_78792_a(this.footFR);
        this.Body.func_78792_a(this.footBL);
        this.Body.func_78792_a(this.footBR);
        this.Body.func_78792_a(this.Tail);
        // legspeed goes to all four ModuleLeg instances and to the tail module, so one edit
        // changes that value for legs and tail together. legRotationLimit is shared by the legs
        // only.
        float legspeed = 0.4F;
        float legRotationLimit = 0.5F;
        int degrees = 180;
        // Math.toRadians(180) gives π, about 3.1415927F. setRotation stores it as Body's x value
        // and writes 0.0F to y and z.
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0.0F, 0.0F);

        ModuleHead headModule = new ModuleHead(this.head);
        // All four legs share EnumPhase.OutPhase, EnumRotation.x, limit 0.5F and speed 0.4F. The
        // EnumLeg value and the part are the only per-leg differences.
        ModuleLeg leftLegModule = new ModuleLeg(this.footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(this.footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backLeft = new ModuleLeg(this.footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backRight = new ModuleLeg(this.footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The tail module gets 0.075F and 0.05F of its own, plus the shared legspeed of 0.4F.
        ModuleTailBasic tailModule = new ModuleTailBasic(this.Tail, 0.075F, 0.05F, legspeed);
        // Arguments follow SkeletonQuadruped's parameter order: head, front left, front right,
        // back left, back right, tail. Keep the leg modules in that order when editing.
        this.skeleton = new SkeletonQuadruped(this.Body, headModule, leftLegModule, rightLegModule, backLeft, backRight, tailModule);
        // scale is set once here. Unlike ModelSigilyph, the render method never changes it.
        this.scale = 1.7F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        // The order per pass is base render, setRotationAngles (empty here, so it changes
        // nothing), then Body.func_78785_a with the caller's scaleFactor.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.Body.func_78785_a(scaleFactor);
    }

    /**
     * Writes all three fields at once, so any earlier value on them is overwritten. The one caller
     * passes 0.0F for y and z.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Does nothing. The render method still calls it on every pass.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }
}

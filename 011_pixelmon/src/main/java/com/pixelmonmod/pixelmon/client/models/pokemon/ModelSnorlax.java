/*
 * Builds a model from five parts, each loaded from its own OBJ file under pixelmon:models/snorlax:
 * a body, two arms and two feet. Body is the root: the other four parts are handed to it through
 * func_78792_a, and Body is turned by π through field_78795_f. The arms and feet are wrapped in
 * arm and leg modules and placed into a SkeletonBiped that has no head and no tail. Each draw runs
 * the superclass draw, then setRotationAngles, then func_78785_a on Body alone.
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
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelSnorlax extends PixelmonModelBase {

    PixelmonModelRenderer Body;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lfoot;
    PixelmonModelRenderer Rfoot;

    public ModelSnorlax() {
        field_78090_t = 64;
        field_78089_u = 32;

        // Body is anchored at height 24.125. The arms sit at x ±1.75, height 5.15, and the feet at
        // x ±1.615, height 0.91, all with z = 0.
        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0F, 24.125F, 0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snorlax/SnorlaxBody.obj"))));

        Larm = new PixelmonModelRenderer(this, 0, 0);
        Larm.func_78793_a(1.75F, 5.15F, 0F);
        Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snorlax/SnorlaxLArm.obj"))));

        Rarm = new PixelmonModelRenderer(this, 0, 0);
        Rarm.func_78793_a(-1.75F, 5.15F, 0F);
        Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snorlax/SnorlaxRArm.obj"))));

        Lfoot = new PixelmonModelRenderer(this, 0, 0);
        Lfoot.func_78793_a(1.615F, 0.91F, 0F);

        Lfoot.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snorlax/SnorlaxLFoot.obj"))));

        Rfoot = new PixelmonModelRenderer(this, 0, 0);
        Rfoot.func_78793_a(-1.615F, 0.91F, 0F);
        Rfoot.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snorlax/SnorlaxRFoot.obj"))));




        // Body is the only part func_78088_a draws directly, so these four calls are what bring
        // the arms and feet into each draw.
        Body.func_78792_a(Larm);
        Body.func_78792_a(Rarm);
        Body.func_78792_a(Lfoot);
        Body.func_78792_a(Rfoot);

        // 180 degrees becomes π radians (about 3.1416), and setRotation writes it to Body's
        // field_78795_f with 0 for the other two angles.
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0F, 0F);
        // The arms reuse legspeed 0.4 as their speed and have a limit of 0.2, the same as
        // legRotationLimit. As a result all four limbs share one speed and one limit.
        float legspeed = 0.4F;
        float legRotationLimit = 0.2F;
        ModuleArm lArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.2F, legspeed);
        ModuleArm rArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.2F, legspeed);

        // The feet fill the FrontLeft and FrontRight leg slots, and both use EnumPhase.InPhase.
        ModuleLeg lleg = new ModuleLeg(Lfoot, EnumLeg.FrontLeft, EnumPhase.InPhase,
                EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rleg = new ModuleLeg(Rfoot, EnumLeg.FrontRight, EnumPhase.InPhase,
                EnumRotation.x, legRotationLimit, legspeed);
        // The head and tail slots are null. scale 4.0 is set only here and is not changed when the
        // model is drawn.
        this.skeleton = new SkeletonBiped(this.Body, null, lArm, rArm, lleg, rleg, null);
        this.scale = 4.0F;
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3,
                             float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        setRotationAngles(f, f1, f2, f3, f4, f5);

        Body.func_78785_a(f5);

    }

    /**
     * Copies x, y and z into the three angle fields in that order; only the constructor calls it.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
    }


}

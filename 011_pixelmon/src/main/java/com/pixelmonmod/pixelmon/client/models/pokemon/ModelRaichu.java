/*
 * Builds a Raichu model from six OBJ meshes under pixelmon:models/raichu, with head, both arms and
 * both legs attached to Body at fixed points. The constructor then turns Body half a turn about x,
 * wraps each limb in a head, arm or leg module, and hands these to a SkeletonBiped together with
 * Body. At draw time func_78088_a runs the base class step, then setRotationAngles, then calls
 * func_78785_a on Body alone.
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

public class ModelRaichu extends PixelmonModelBase {
    /**
     * Body is the only part drawn directly in func_78088_a; the other five parts are attached to
     * it with func_78792_a in the constructor.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lleg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer tail;

    public ModelRaichu() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        // Body is built with a name, while the other parts get two zero ints; each part then gets
        // exactly one OBJ mesh through addCustomModel.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.1F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/raichu/Body.obj"))));
        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.02F, 3.72F, -0.105F);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/raichu/Head.obj"))));
        this.Larm = new PixelmonModelRenderer(this, 0, 0);
        this.Larm.func_78793_a(0.775F, 4.19F, -0.528F);
        this.Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/raichu/LeftArm.obj"))));
        this.Rarm = new PixelmonModelRenderer(this, 0, 0);
        this.Rarm.func_78793_a(-0.751F, 4.193F, -0.528F);
        this.Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/raichu/RightArm.obj"))));
        this.Lleg = new PixelmonModelRenderer(this, 0, 0);
        this.Lleg.func_78793_a(0.84F, 2.728F, -1.347F);
        this.Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/raichu/LeftLeg.obj"))));
        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-0.79F, 2.644F, -1.196F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/raichu/RightLeg.obj"))));
        // Attaching all five parts to Body makes Body the single root, both for the SkeletonBiped
        // and for the one draw call in func_78088_a.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.Larm);
        this.Body.func_78792_a(this.Rarm);
        this.Body.func_78792_a(this.Lleg);
        this.Body.func_78792_a(this.RLeg);

        // 180 degrees converts to about 3.1416 radians (π); setRotation writes it to Body's
        // field_78795_f and sets y and z to zero.
        final int degrees = 180;
        final float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0f, 0f);

        // legspeed is shared as the speed of both the arm and the leg modules, while
        // legRotationLimit 0.8 goes only to the legs; the arms get 0.3 instead.
        float legspeed = 0.5F;
        float legRotationLimit = 0.8F;

        ModuleHead headModule = new ModuleHead(head);
        ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        // Both legs use EnumPhase.InPhase, rotate on x and are tagged FrontLeft and FrontRight.
        ModuleLeg leftLeg = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

        this.scale = 3.4F;

        // The last SkeletonBiped slot is passed null, because the constructor builds no module for
        // it.
        this.skeleton = new SkeletonBiped(Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);
    }

    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, par7);
        // par2 to par7 are passed on unchanged as par1 to par6, so par7 reaches setRotationAngles
        // as par6 and is also the value given to Body.func_78785_a.
        this.setRotationAngles(par2, par3, par4, par5, par6, par7);

        Body.func_78785_a(par7);
    }

    /**
     * Writes x, y and z straight into the three rotation fields of the given part, replacing
     * whatever values they held before.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6) {

    }
}

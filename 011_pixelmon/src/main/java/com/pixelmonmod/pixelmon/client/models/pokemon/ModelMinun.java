/*
 * Builds a seven-part model from OBJ files instead of one SMD model: Body plus a head, two arms,
 * two legs and a tail. The constructor loads each part, places it, registers the six others on
 * Body and sets Body's x angle to π. It then wraps each non-Body part in an animation module and
 * hands them all to SkeletonBiped. func_78088_a runs the superclass pass, then setRotationAngles,
 * then func_78785_a on Body alone.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelMinun extends PixelmonModelBase {
    /**
     * fields for the Pixelmon Minun model
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;

    public ModelMinun() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        // Body is the only part built with a name; the others use the (this, 0, 0) constructor.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0f, 24.2f, 0.0f);
        this.Body.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunBody.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0f, 1.31f, -0.1f);
        this.head.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunHead.obj"))));

        this.Larm = new PixelmonModelRenderer(this, 0, 0);
        // Arms and legs mirror each other in x: Larm uses 0.17f against Rarm's -0.17f, and LLeg
        // uses 0.24f against RLeg's -0.24f, with equal y and z.
        this.Larm.func_78793_a(0.17f, 1.295f, 0.0f);
        this.Larm.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunLArm.obj"))));

        this.Rarm = new PixelmonModelRenderer(this, 0, 0);
        this.Rarm.func_78793_a(-0.17f, 1.295f, 0.0f);
        this.Rarm.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunRArm.obj"))));

        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(0.24f, 0.45f, 0.0f);
        this.LLeg.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunLLeg.obj"))));

        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-0.24f, 0.45f, 0.0f);
        this.RLeg.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunRLeg.obj"))));

        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0.055f, 0.465f, -0.304f);
        this.Tail.addCustomModel(new ModelCustomWrapper(
                ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/MinunTail.obj"))));

        // These six calls are the only link between Body and the other parts. func_78088_a calls
        // func_78785_a on Body alone, so a part left out here gets no func_78785_a call from that
        // method.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.Larm);
        this.Body.func_78792_a(this.Rarm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);
        this.Body.func_78792_a(this.Tail);

        int degrees = 180;
        // Math.toRadians(180) gives π, about 3.1415927f. setRotation writes this to
        // Body.field_78795_f and sets the y and z fields to 0.
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0.0f, 0.0f);
        // legspeed is shared by both arms, both legs and the tail module; legRotationLimit goes
        // only to the legs.
        float legspeed = 0.5f;
        float legRotationLimit = 0.6f;

        ModuleHead headModule = new ModuleHead(this.head);
        // The arms take 0.3f in the slot where the legs take legRotationLimit (0.6f), so the arms
        // get half the leg value.
        ModuleArm leftArm = new ModuleArm(this.Larm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm rightArm = new ModuleArm(this.Rarm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        ModuleLeg leftLeg = new ModuleLeg(this.LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        ModuleTailBasic tailModule = new ModuleTailBasic(this.Tail, 0.25f, 0.1f, legspeed);

        // Unlike the SMD models, every SkeletonBiped slot is filled here, with Body as the root.
        this.skeleton = new SkeletonBiped(this.Body, headModule, leftArm, rightArm, leftLeg, rightLeg, tailModule);
        // Scale
        this.scale = 2.5f;
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        // The superclass pass runs before Body is drawn, the same order the SMD models use.
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        this.setRotationAngles(par2, par3, par4, par5, par6, par7);
        this.Body.func_78785_a(par7);
    }

    /**
     * Writes the three angles, in x, y, z order, to field_78795_f, field_78796_g and
     * field_78808_h. The constructor calls it once, for Body.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float par1, float par2, float timeStep, float par4, float par5, float par6) {}
}

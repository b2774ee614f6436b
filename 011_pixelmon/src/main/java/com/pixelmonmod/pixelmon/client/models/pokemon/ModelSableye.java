/*
 * Builds the client-side model for one creature from six OBJ meshes and renders it. The
 * constructor creates a renderer for each part and loads its mesh from a pixelmon resource path.
 * It then hangs the head, both arms and both legs from Body, turns Body half a turn, and hands the
 * parts to a SkeletonBiped through head, arm and leg modules. Each frame, func_78088_a defers to
 * the superclass, calls the empty setRotationAngles, and then calls func_78785_a on Body only.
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

public class ModelSableye extends PixelmonModelBase {

    /**
     * Root part: the other five renderers are attached to it in the constructor, and it is the
     * only renderer func_78088_a calls func_78785_a on.
     */
    PixelmonModelRenderer Body;

    PixelmonModelRenderer head;

    /**
     * Left and right parts mirror each other only in the sign of x: the arms sit at 0.295 and
     * -0.295, and the legs at 0.22 and -0.22.
     */
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;

    public ModelSableye() {
        // Runs before any part is created, since each renderer below is constructed with this
        // model passed in.
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0F, 24.2f, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeBody.obj"))));

        // Unlike Body, which gets a name string, the limbs and head use the (this, 0, 0)
        // constructor.
        head = new PixelmonModelRenderer(this, 0, 0);
        head.func_78793_a(0.0F, 2.9f, 0f);
        head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeHead.obj"))));

        Larm = new PixelmonModelRenderer(this, 0, 0);
        Larm.func_78793_a(0.295F, 2.61F, -0.217F);
        Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeLArm.obj"))));

        Rarm = new PixelmonModelRenderer(this, 0, 0);
        Rarm.func_78793_a(-0.295F, 2.61F, -0.217F);
        Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeRArm.obj"))));

        LLeg = new PixelmonModelRenderer(this, 0, 0);
        LLeg.func_78793_a(0.22F, 1.6F, -0.7F);
        LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeLLeg.obj"))));

        RLeg = new PixelmonModelRenderer(this, 0, 0);
        RLeg.func_78793_a(-0.22F, 1.6F, -0.7F);
        RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sableye/SableyeRLeg.obj"))));

        //put parts together
        Body.func_78792_a(head);
        Body.func_78792_a(Larm);
        Body.func_78792_a(Rarm);
        Body.func_78792_a(LLeg);
        Body.func_78792_a(RLeg);

        // Rotate the body 180 degrees about X
        int degrees = 180;
        // Math.toRadians(180) gives π, about 3.14159. setRotation writes it into field_78795_f and
        // zeroes the other two angles.
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0, 0);

        // All four limb modules share legspeed. Only the two ModuleLeg instances get
        // legRotationLimit; the arms get a fixed 0.3f in that position.
        float legspeed = 0.5F;
        float legRotationLimit = 0.8F;
        // 5.934119 radians is about 340 degrees, 20 short of a full turn. It is written straight
        // into the field rather than through setRotation, so the head's other two angles are left
        // untouched.
        head.field_78795_f = 5.934119f;

        // Modules
        ModuleHead headModule = new ModuleHead(head);
        ModuleArm LArmModule = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm RArmModule = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        ModuleLeg FLL = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg FRL = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

        // The slots are Body, head, left arm, right arm, left leg, right leg, and null last, where
        // ModelSamurott passes a ModuleTailBasic.
        this.skeleton = new SkeletonBiped(Body, headModule, LArmModule, RArmModule, FLL, FRL, null);
        scale = 2.5F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float scaleFactor) {
        // The superclass call comes first, so anything it sets is in place before
        // setRotationAngles and the Body call run.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

        // rotations set here
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        Body.func_78785_a(scaleFactor);
    }

    /**
     * Overwrites all three angles together, so a caller that wants to keep one must pass its
     * current value back in.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Has an empty body, so the call from func_78088_a leaves every angle as it was.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
            float scaleFactor) {
    }

}

/*
 * Builds a client-side model from six OBJ meshes under pixelmon:models/piplup and wraps Body, with
 * head, arm and leg modules, in a SkeletonBiped. The constructor does all the setup once. It
 * places each part, loads its mesh, attaches the head, arms and legs to Body, turns Body half a
 * turn about x and sets scale to 1.2. Each func_78088_a call runs the parent version first. It
 * then rewrites both arms' z rotation from ageInTicks and renders Body.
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

public class ModelPiplup extends PixelmonModelBase {
    /**
     * Body is the root part, the one passed to the skeleton and to func_78785_a; head, arms and
     * legs are attached to it in the constructor.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lleg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer tail;

    public ModelPiplup() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 23.5F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/Body.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.284F, 3.934F, -0.223F);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/Head.obj"))));

        this.Larm = new PixelmonModelRenderer(this, 0, 0);
        this.Larm.func_78793_a(1.77F, 3.129F, -0.1F);
        this.Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/LeftArm.obj"))));

        this.Rarm = new PixelmonModelRenderer(this, 0, 0);
        this.Rarm.func_78793_a(-1.96F, 3.04F, 0.09F);
        this.Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/RightArm.obj"))));

        this.Lleg = new PixelmonModelRenderer(this, 0, 0);
        this.Lleg.func_78793_a(1.32F, 0.21F, -0.093F);
        this.Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/LeftLeg.obj"))));

        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-1.22F, 0.121F, -0.093F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/piplup/RightLeg.obj"))));

        // These five calls are what link each part to Body, the only part rendered in
        // func_78088_a, so every part must exist before this point.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.Larm);
        this.Body.func_78792_a(this.Rarm);
        this.Body.func_78792_a(this.Lleg);
        this.Body.func_78792_a(this.RLeg);
        // 180 degrees gives π radians, about 3.1416. This is stored as Body's x rotation with y
        // and z left at zero.
        int degrees = 180;
        float radians = (float)Math.toRadians(degrees);
        this.setRotation(Body, radians, 0F, 0F);

        // speed is shared by the arm and leg modules. range applies only to the legs, while the
        // arms take a fixed 0.3.
        float speed = 0.5f;
        float range = 0.8f;
        ModuleHead headModule = new ModuleHead(this.head);
        ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3f, speed);
        ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3f, speed);
        // Both legs use EnumPhase.InPhase with the same range and speed, differing only in part
        // and EnumLeg side.
        ModuleLeg leftLeg = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, range, speed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, range, speed);

        // No tail module is given; the last argument is null.
        this.skeleton = new SkeletonBiped(Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);
        this.scale = 1.2f;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The parent call comes first and setRotationAngles second, so the arm z angles written
        // there are the last ones set before Body is rendered.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.Body.func_78785_a(scale);
    }

    /**
     * Writes all three rotation fields of a part at once, with x, y and z in that order; the
     * constructor uses it only for Body.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Only the arms' z rotation is changed, and ageInTicks is the only parameter read.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // With func_76134_b(ageInTicks) returning r, the left arm gets 37.4 + 0.07r and the right
        // arm −37.5 − 0.07r, so the two move as mirror images. For r = 1 that gives 37.47 and
        // −37.57.
        this.Larm.field_78808_h = MathHelper.func_76134_b(ageInTicks) * 0.07F + 37.4F;
        this.Rarm.field_78808_h = MathHelper.func_76134_b(ageInTicks) * -0.07F - 37.5F;
    }
}

/*
 * Builds a client-side model from OBJ meshes in pixelmon:models/plusle-minun, using that folder's
 * shared body, head, arm and leg files plus a PlusleTail mesh. The constructor places all seven
 * parts and attaches six of them under Body. It turns Body half a turn about x and hands Body,
 * with head, arm, leg and tail modules, to a SkeletonBiped at scale 2.5. Each func_78088_a call
 * runs the parent version, then the empty setRotationAngles, then renders Body. As a result, this
 * class adds no per-frame movement of its own.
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

public class ModelPlusle extends PixelmonModelBase {
    /**
     * Body is the root part given to the skeleton and to func_78785_a; every other field here is
     * attached to it in the constructor.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;

    public ModelPlusle() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.2F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunBody.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0f, 1.31f, -0.1f);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunHead.obj"))));

        this.Larm = new PixelmonModelRenderer(this, 0, 0);
        // Arms and legs are placed as mirror pairs. Each left x offset is the negative of the
        // right one, 0.17 and −0.17 for the arms and 0.24 and −0.24 for the legs, with matching y
        // and z.
        this.Larm.func_78793_a(0.17F, 1.295F, 0F);
        this.Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunLArm.obj"))));

        this.Rarm = new PixelmonModelRenderer(this, 0, 0);
        this.Rarm.func_78793_a(-0.17F, 1.295F, 0);
        this.Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunRArm.obj"))));

        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(0.24F, 0.45F, 0F);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunLLeg.obj"))));

        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-0.24F, 0.45F, 0F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleMinunRLeg.obj"))));

        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        // Tail sits slightly off-centre at x −0.02 and behind the other parts at z −0.304.
        this.Tail.func_78793_a(-0.02f, 0.465f, -0.304f);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/plusle-minun/PlusleTail.obj"))));

        // Each part must be created before it is attached here. Tail is attached last, giving six
        // parts attached to Body.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.Larm);
        this.Body.func_78792_a(this.Rarm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);
        this.Body.func_78792_a(Tail);

        // 180 degrees gives π radians, about 3.1416, stored as Body's x rotation with y and z at
        // zero.
        int degrees = 180;
        float radians = (float)Math.toRadians(degrees);
        this.setRotation(Body, radians, 0F, 0F);

        // speed 0.5 is shared by the arm, leg and tail modules. range 0.8 goes only to the legs;
        // the arms use 0.3.
        float speed = 0.5f;
        float range = 0.8f;
        ModuleHead headModule = new ModuleHead(this.head);
        ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3f, speed);
        ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3f, speed);
        ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, range, speed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, range, speed);
        // The tail module takes its own two values, 0.25 and 0.1, plus the shared speed.
        ModuleTailBasic tail = new ModuleTailBasic(Tail, 0.25f, 0.1f, speed);

        // The tail module fills the last argument, so this skeleton gets all six modules.
        this.skeleton = new SkeletonBiped(Body, headModule, leftArm, rightArm, leftLeg, rightLeg, tail);
        this.scale = 2.5f;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The order is parent version, then setRotationAngles, then the Body render. Any angle set
        // in setRotationAngles would be the last change before drawing.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.Body.func_78785_a(scale);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * It is empty, so the call from func_78088_a changes no part's angles, and all six parameters
     * go unused.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }
}

/*
 * Assembles Rhyperior from seven OBJ meshes and gives its limbs to a biped skeleton built from
 * animation modules. Head, both arms, both legs and the tail are children of Body. They are placed
 * relative to its pivot and inherit its 180° turn about X. All animation setup happens once in the
 * constructor. Render only calls the parent, then the empty setRotationAngles, and then draws
 * Body.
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

public class ModelRhyperior extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lleg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;

    public ModelRhyperior() {
    	this.field_78090_t = 64;
        this.field_78089_u = 32;
        Body = new PixelmonModelRenderer(this,"Body");
        Body.func_78793_a(0.0F, 24.1F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorBody.obj"))));
        head = new PixelmonModelRenderer(this, 0,0);
        // A 180° turn about X negates y and z. So the head's offset (0, 31.81, 6.25) ends up at
        // (0, -31.81, -6.25) from Body's pivot.
        head.func_78793_a(0, 31.81F, 6.25F);
        head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorHead.obj"))));
        Larm = new PixelmonModelRenderer(this,0,0);
        // Arms and legs are mirror pairs: x is ±13 for the arms and ±12.8 for the legs, with
        // matching y and z.
        Larm.func_78793_a(13,28.7f, 3.81f);
        Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorLArm.obj"))));
        Rarm = new PixelmonModelRenderer(this,0,0);
        Rarm.func_78793_a(-13, 28.7f, 3.81f);
        Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorRArm.obj"))));
        Lleg = new PixelmonModelRenderer(this,0,0);
        Lleg.func_78793_a(12.8f, 13.63f, 0);
        Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorLLeg.obj"))));
        RLeg = new PixelmonModelRenderer(this,0,0);
        RLeg.func_78793_a(-12.8f, 13.63f, 0);
        RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorRLeg.obj"))));
        Tail = new PixelmonModelRenderer(this,0,0);
        Tail.func_78793_a(0, 10.3f, -3.49f);
        Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/rhyperior/RhyperiorTail.obj"))));
        
        Body.func_78792_a(head);
        Body.func_78792_a(Larm);
        Body.func_78792_a(Rarm);
        Body.func_78792_a(Lleg);
        Body.func_78792_a(RLeg);
        Body.func_78792_a(Tail);
        
        int degrees = 180;
        float radians = (float)Math.toRadians(degrees);
        // Applied before the modules are built, so the skeleton starts from the flipped pose.
        this.setRotation(this.Body, radians, 0.0F, 0.0F);

        // Arms and legs share the 0.5 speed. Each arm passes 0.3 in the slot where the legs pass
        // legRotationLimit (0.8).
        float legspeed = 0.5f;
        float legRotationLimit = 0.8f;
        ModuleHead headModule = new ModuleHead(head);
        ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        // Both legs are set InPhase, the same phase value.
        ModuleLeg leftLeg = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleTailBasic TailModule = new ModuleTailBasic(Tail, 0.05f, 0.05f, 0.25f);
        this.scale = 0.8f;
        // Unlike the single-body models, all six module slots are filled here, so each part has
        // its own module.
        this.skeleton = new SkeletonBiped(Body,headModule,leftArm,rightArm,leftLeg,rightLeg,TailModule);

    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // setRotationAngles is empty, so this call does nothing, and Body is drawn right after it.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.Body.func_78785_a(scaleFactor);
    }

    /**
     * Sets the X, Y and Z angles together. It is only used for Body's 180° turn in the
     * constructor.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Empty body. No per-frame angles are set here.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }
}

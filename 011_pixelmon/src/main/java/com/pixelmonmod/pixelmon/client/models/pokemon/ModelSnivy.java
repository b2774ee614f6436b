/*
 * Builds a model from seven parts, each loaded from its own OBJ file under pixelmon:models/snivy,
 * and joins them into a biped skeleton. Body is the root: the other six parts are handed to it
 * through func_78792_a, and Body is turned by π through its field_78795_f. Arm, leg and tail
 * modules wrap the limbs and go into SkeletonBiped, which gets null for the head slot. Each draw
 * runs the superclass draw, then setRotationAngles, then func_78785_a on Body alone with the scale
 * factor f5.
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

public class ModelSnivy extends PixelmonModelBase {

    PixelmonModelRenderer Body;
    PixelmonModelRenderer Head;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;

    public ModelSnivy() {
        field_78090_t = 64;
        field_78089_u = 32;

        // Body is anchored at height 24.2. The left and right parts mirror each other in x (arms
        // at ±1.6, legs at ±1.2), and the head and tail sit on x = 0.
        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0F, 24.2F, 0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snivy/SnivyBody.obj"))));

        Head = new PixelmonModelRenderer(this, 0, 0);
        Head.func_78793_a(0F, 12.3F, -0.55F);
        Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snivy/SnivyHead.obj"))));

        LArm = new PixelmonModelRenderer(this, 0, 0);
        LArm.func_78793_a(1.6F, 9.7F, -0.55F);
        LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snivy/SnivyLArm.obj"))));

        RArm = new PixelmonModelRenderer(this, 0, 0);
        RArm.func_78793_a(-1.6F, 9.7F, -0.55F);
        RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snivy/SnivyRArm.obj"))));

        LLeg = new PixelmonModelRenderer(this, 0, 0);
        LLeg.func_78793_a(1.2F, 2.4F, -0.9F);
        LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snivy/SnivyLLeg.obj"))));

        RLeg = new PixelmonModelRenderer(this, 0, 0);
        RLeg.func_78793_a(-1.2F, 2.4F, -0.9F);
        RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snivy/SnivyRLeg.obj"))));

        Tail = new PixelmonModelRenderer(this, 0, 0);
        Tail.func_78793_a(0F, 4.5F, -3.3F);
        Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/snivy/SnivyTail.obj"))));

        // Body is the only part that func_78088_a passes to func_78785_a, so these six calls are
        // what tie the other parts to each draw.
        Body.func_78792_a(LArm);
        Body.func_78792_a(RArm);
        Body.func_78792_a(LLeg);
        Body.func_78792_a(RLeg);
        Body.func_78792_a(Tail);
        Body.func_78792_a(Head);



        // Math.toRadians(180) gives π, about 3.1416 as a float. setRotation stores it in Body's
        // field_78795_f and sets the other two angle fields to 0.
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0F, 0F);

        // legspeed 0.5 is shared by the arms and the legs. The arms swing with a limit of 0.3 and
        // the legs with 0.6, and both legs use EnumPhase.InPhase.
        float legspeed = 0.5F;
        float legRotationLimit = 0.6F;
        new ModuleHead(Head);
        ModuleArm lArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
        ModuleArm rArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);
        ModuleLeg lleg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase,
                EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rleg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase,
                EnumRotation.x, legRotationLimit, legspeed);
        ModuleTailBasic tail = new ModuleTailBasic(Tail, 0F, 0.1F, 0.25F);
        // Arguments are in order: the root, null for the head, the left and right arms, the left
        // and right legs, then the tail.
        this.skeleton = new SkeletonBiped(this.Body, null, lArm, rArm, lleg, rleg, tail);
        // scale is set only here; func_78088_a never writes it.
        this.scale = 0.6F;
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

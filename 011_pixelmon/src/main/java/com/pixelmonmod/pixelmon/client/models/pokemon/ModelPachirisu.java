/*
 * Builds a Pachirisu model from seven OBJ meshes and draws it. Its layout matches the sibling
 * model classes: each part gets a point through func_78793_a and a mesh from ObjLoader. The head,
 * arms, legs and tail are passed to Body.func_78792_a, Body is turned 180 degrees about x, and the
 * parts are wrapped in modules for a SkeletonBiped kept in skeleton. Drawing is a superclass call,
 * an empty pose hook, then Body.func_78785_a.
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

public class ModelPachirisu extends PixelmonModelBase {
    /**
     * These seven fields are written once in the constructor; Body is the part drawn in
     * func_78088_a.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;

    public ModelPachirisu() {
        super();
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // Body sits at y 24.2, the same point the Oshawott model uses; the other parts' points are
        // smaller numbers.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.2F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pachirisu/PachirisuBody.obj"))));


        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0F, 1.075F, 0.12F);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pachirisu/PachirisuHead.obj"))));

        // The left and right pairs differ only in the sign of x: the arms sit at plus or minus
        // 0.23 and the legs at plus or minus 0.24.
        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        this.LArm.func_78793_a(0.23F, 1.05F, 0.01F);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pachirisu/PachirisuLArm.obj"))));

        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-0.23F, 1.05F, 0.01F);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pachirisu/PachirisuRArm.obj"))));

        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(0.24F, 0.16F, 0.06F);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pachirisu/PachirisuLLeg.obj"))));

        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-0.24F, 0.16F, 0.06F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pachirisu/PachirisuRLeg.obj"))));

        this.Tail = new PixelmonModelRenderer(this,0, 0);
        this.Tail.func_78793_a(0.0F, 0.46F, -0.1F);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pachirisu/PachirisuTail.obj"))));

        // Passing the parts happens only after all seven meshes have loaded, in the order head,
        // arms, legs, tail.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.LArm);
        this.Body.func_78792_a(this.RArm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);
        this.Body.func_78792_a(this.Tail);

        // Math.toRadians(180) gives about 3.1416, which becomes Body's x value through
        // setRotation.
        int rx = 180;
        float rotx = (float) Math.toRadians(rx);
        this.setRotation(this.Body, rotx, 0.0F, 0.0F);

        // The legs use limit 0.6 and speed 0.5, the arms 0.3 with the same speed, and all four
        // rotate on EnumRotation.x.
        float legspeed = 0.5f;
        float legRotationLimit = 0.6f;
        ModuleHead h 	  = new ModuleHead(this.head);
        ModuleArm	LArmM = new ModuleArm(this.LArm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm	RArmM = new ModuleArm(this.RArm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        ModuleLeg	LLegM = new ModuleLeg(this.LLeg, EnumLeg.FrontLeft,	EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg	RLegM = new ModuleLeg(this.RLeg, EnumLeg.FrontRight,	EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The tail module gets the fixed values 0, 0.1 and 0.25.
        ModuleTailBasic TailM = new ModuleTailBasic(this.Tail, 0f, 0.1f, 0.25f);
        // Body plus six modules go in as head, left arm, right arm, left leg, right leg, tail.
        this.skeleton = new SkeletonBiped(this.Body, h, LArmM, RArmM, LLegM, RLegM, TailM);
        // At 3.0 this is the largest scale among these model classes, set once at construction.
        this.scale = 3.0F;
    }


    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        // Runs ahead of the pose hook and the draw of Body, which both use the same f5 value.
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);

        this.setRotationAngles(f, f1, f2, f3, f4, f5);

        //Render the model
        this.Body.func_78785_a(f5);
    }

    /**
     * Plain assignment of x, y, z to the three rotation fields; nothing is added to the old
     * values.
     */
    private void setRotation(PixelmonModelRenderer renderer, float x, float y, float z)
    {
        renderer.field_78795_f = x;
        renderer.field_78796_g = y;
        renderer.field_78808_h = z;
    }

    /**
     * Empty here, so calling it from func_78088_a changes no part.
     */
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) { }
}

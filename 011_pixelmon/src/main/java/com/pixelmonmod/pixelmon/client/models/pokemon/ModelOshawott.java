/*
 * Builds an Oshawott model from seven OBJ meshes and draws it. The constructor creates each part,
 * gives it a point through func_78793_a and one mesh from ObjLoader, then passes the six non-body
 * parts to Body.func_78792_a. Next it turns Body half a turn about x and wraps the parts in head,
 * arm, leg and tail modules, which go into a SkeletonBiped stored in skeleton. func_78088_a runs
 * the superclass step, then setRotationAngles, then Body.func_78785_a.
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

public class ModelOshawott extends PixelmonModelBase {
    /**
     * Body is the only part that func_78088_a renders by name; the other six fields are handed to
     * Body and to the animation modules in the constructor.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;

    public ModelOshawott() {
        super();
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // Body uses the name-taking constructor while every other part passes 0, 0; each part gets
        // one mesh from the oshawott models folder.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.2F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/oshawott/OshawottBody.obj"))));


        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0F, 4.5F, 0);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/oshawott/OshawottHead.obj"))));

        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        this.LArm.func_78793_a(1.155F, 3.71F, 0.0F);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/oshawott/OshawottLArm.obj"))));

        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-1.185F, 3.71F, 0.0F);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/oshawott/OshawottRArm.obj"))));

        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(0.77F, 0.26F, 0.08F);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/oshawott/OshawottLLeg.obj"))));

        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-0.77F, 0.26F, 0.08F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/oshawott/OshawottRLeg.obj"))));

        this.Tail = new PixelmonModelRenderer(this,0, 0);
        this.Tail.func_78793_a(-0.02F, 0.653F, -0.98F);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/oshawott/OshawottTail.obj"))));

        // These calls come after every part has its point and mesh, and pass head, both arms, both
        // legs and the tail in that order.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.LArm);
        this.Body.func_78792_a(this.RArm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);
        this.Body.func_78792_a(this.Tail);

        // 180 degrees converts to about 3.1416 radians, which setRotation stores as Body's x value
        // with y and z left at zero.
        int rx = 180;
        float rotx = (float) Math.toRadians(rx);
        this.setRotation(this.Body, rotx, 0.0F, 0.0F);

        // Both leg modules share legRotationLimit 0.6 and legspeed 0.5; the arm modules reuse
        // legspeed but pass 0.3 where the legs pass legRotationLimit.
        float legspeed = 0.5f;
        float legRotationLimit = 0.6f;
        ModuleHead h 	  = new ModuleHead(this.head);
        ModuleArm	LArmM = new ModuleArm(this.LArm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm	RArmM = new ModuleArm(this.RArm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        ModuleLeg	LLegM = new ModuleLeg(this.LLeg, EnumLeg.FrontLeft,	EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg	RLegM = new ModuleLeg(this.RLeg, EnumLeg.FrontRight,	EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The tail module takes the literal values 0, 0.1 and 0.25 rather than the shared locals.
        ModuleTailBasic TailM = new ModuleTailBasic(this.Tail, 0f, 0.1f, 0.25f);
        // The skeleton receives Body and the modules in the order head, left arm, right arm, left
        // leg, right leg, tail.
        this.skeleton = new SkeletonBiped(this.Body, h, LArmM, RArmM, LLegM, RLegM, TailM);
        // Set once here, so every render uses 1.4.
        this.scale = 1.4F;
    }


    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        // The superclass step runs before the pose hook and before Body is drawn with f5.
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);

        this.setRotationAngles(f, f1, f2, f3, f4, f5);

        //Render the model
        this.Body.func_78785_a(f5);
    }

    /**
     * Writes x, y and z straight into field_78795_f, field_78796_g and field_78808_h, replacing
     * whatever those fields held.
     */
    private void setRotation(PixelmonModelRenderer renderer, float x, float y, float z)
    {
        renderer.field_78795_f = x;
        renderer.field_78796_g = y;
        renderer.field_78808_h = z;
    }

    /**
     * The body is empty, so the call from func_78088_a leaves every part as the constructor and
     * other code set it.
     */
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) { }
}

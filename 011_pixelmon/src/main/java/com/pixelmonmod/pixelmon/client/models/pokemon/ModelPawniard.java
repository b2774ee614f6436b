/*
 * Builds a Pawniard model from six OBJ meshes, with no tail, and draws it. The constructor places
 * each part with func_78793_a, loads its mesh, passes the head, arms and legs to
 * Body.func_78792_a, and turns Body 180 degrees about x. Head, arm and leg modules go into a
 * SkeletonBiped whose tail slot is null. Unlike the sibling models, scale is assigned inside
 * func_78088_a on every draw, not in the constructor.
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

public class ModelPawniard extends PixelmonModelBase {

    /**
     * Only Body is drawn directly; the field names Larm, Rarm, Lleg and RLeg are what the modules
     * and the render call use.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lleg;
    PixelmonModelRenderer RLeg;


    public ModelPawniard() {
        super();
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        // Body sits at y 20.6, lower than the 24.2 used by the Oshawott and Pachirisu models.
        this.Body.func_78793_a(0.0F, 20.6F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pawniard/PawniardBody.obj"))));


        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0F, 1.61F, 0);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pawniard/PawniardHead.obj"))));

        this.Larm = new PixelmonModelRenderer(this, 0, 0);
        this.Larm.func_78793_a(0.754F, 1.342F, 0.0F);
        this.Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pawniard/PawniardLeftArm.obj"))));

        this.Rarm = new PixelmonModelRenderer(this, 0, 0);
        this.Rarm.func_78793_a(-0.754F, 1.342F, 0.0F);
        this.Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pawniard/PawniardRightArm.obj"))));

        this.Lleg = new PixelmonModelRenderer(this, 0, 0);
        // The legs get a negative y, -0.85, while the head and arms have positive values; left and
        // right differ only in the sign of x.
        this.Lleg.func_78793_a(0.765F, -0.85F, 0.0F);
        this.Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pawniard/PawniardLeftLeg.obj"))));

        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-0.765F, -0.85F, 0.0F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pawniard/PawniardRightLeg.obj"))));



        // Five parts are passed here; this model has no tail part.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.Larm);
        this.Body.func_78792_a(this.Rarm);
        this.Body.func_78792_a(this.Lleg);
        this.Body.func_78792_a(this.RLeg);



        // 180 degrees becomes about 3.1416 radians, stored as Body's x value.
        int rx = 180;
        float rotx = (float) Math.toRadians(rx);
        this.setRotation(this.Body, rotx, 0.0F, 0.0F);



        // The leg limit here is 0.8, higher than the 0.6 used in the Oshawott and Pachirisu
        // models; the arms keep 0.3 and speed 0.5.
        float legspeed = 0.5f;
        float legRotationLimit = 0.8f;
        ModuleHead h 	  = new ModuleHead(this.head);
        ModuleArm	LArmM = new ModuleArm(this.Larm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm	RArmM = new ModuleArm(this.Rarm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        ModuleLeg	LLegM = new ModuleLeg(this.Lleg, EnumLeg.FrontLeft,	EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg	RLegM = new ModuleLeg(this.RLeg, EnumLeg.FrontRight,	EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The tail argument is null because no tail part is built.
        this.skeleton = new SkeletonBiped(this.Body, h, LArmM, RArmM, LLegM, RLegM, null);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        // Runs before scale is written below, so it sees the value from the previous call, or the
        // superclass default on the first call.
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);

        this.setRotationAngles(f, f1, f2, f3, f4, f5);

        // Written on every call, after the superclass step and right before Body is drawn.
        this.scale = 1.25F;
        //Render the model
        this.Body.func_78785_a(f5);
    }

    /**
     * Copies x, y, z into the three rotation fields, replacing their old values.
     */
    private void setRotation(PixelmonModelRenderer renderer, float x, float y, float z)
    {
        renderer.field_78795_f = x;
        renderer.field_78796_g = y;
        renderer.field_78808_h = z;
    }

    /**
     * The body is empty, so the call above changes nothing.
     */
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) { }
}

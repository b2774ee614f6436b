/*
 * Assembles a five-part model from OBJ meshes, with both arms and both legs handed to Body through
 * func_78792_a and registered as arm and leg modules on a SkeletonBiped. The constructor places
 * the parts, turns Body by π and sets the scale. Each func_78088_a call runs the parent's render,
 * calls setRotationAngles, draws Body and then writes scale again. Nothing in this file changes a
 * part's angles or offsets after construction.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelIgglybuff extends PixelmonModelBase
{
    //fields
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    
    public ModelIgglybuff()
    {
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0F, 24.2F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/igglybuff/IgglybuffBody.obj"))));

        LArm = new PixelmonModelRenderer(this, 0, 0);
        // The arm offsets mirror each other in the first coordinate, 30 and -30, and share 33 and
        // 41. The legs below mirror in the same way, as 15 and -15.
        LArm.func_78793_a(30F, 33F, 41F);
        LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/igglybuff/IgglybuffLArm.obj"))));

        RArm = new PixelmonModelRenderer(this, 0, 0);
        RArm.func_78793_a(-30F, 33F, 41F);
        RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/igglybuff/IgglybuffRArm.obj"))));

        LLeg = new PixelmonModelRenderer(this, 0, 0);
        LLeg.func_78793_a(15F, 6.5F, 8.0F);
        LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/igglybuff/IgglybuffLLeg.obj"))));

        RLeg = new PixelmonModelRenderer(this, 0, 0);
        RLeg.func_78793_a(-15F, 6.5F, 8.0F);
        RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/igglybuff/IgglybuffRLeg.obj"))));

        Body.func_78792_a(LArm);
        Body.func_78792_a(RArm);
        Body.func_78792_a(LLeg);
        Body.func_78792_a(RLeg);

        int degrees = 180;
        // Math.toRadians(180) is π, about 3.1416, which setRotation writes into Body's
        // field_78795_f.
        float rad = (float) Math.toRadians(degrees);
        this.setRotation(Body, rad, 0, 0);
        // All four modules share the speed 0.2. The legs get 0.4 as legRotationLimit, while the
        // arms get 0.3F in the same argument position.
        float legspeed = .2f;
        float legRotationLimit = 0.4F;
        ModuleArm leftarm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
        ModuleArm rightarm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);
        // Both legs use EnumPhase.InPhase and fill the skeleton's leg slots, while its head slot
        // and final slot stay null.
        ModuleLeg FL = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg FR = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

        this.skeleton = new SkeletonBiped(Body, null, leftarm, rightarm, FL, FR, null);

        // This value applies to the first render. Later renders use the value written after each
        // draw, so change both together.
        this.scale = 0.08F;
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
    {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        // setRotationAngles has an empty body, so this call leaves every part as the constructor
        // set it.
        this.setRotationAngles(f, f1, f2, f3, f4, f5);

        Body.func_78785_a(f5);

        // This runs after drawing and keeps scale at 0.08 for every later render.
        this.scale = 0.08F;
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5)
    {
    }
}

/*
 * Builds a jointed biped model from OBJ meshes: a body with head, two arms, two legs and a
 * four-segment tail, all hung under one Body part turned half a turn about x. The constructor
 * links the parts into a tree and wraps them in a SkeletonBiped made of head, arm, leg and
 * segmented-tail modules. Each render calls the base render, then an empty angle method, sets
 * scale to 0.75 and draws Body, which draws every part attached beneath it.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelKrookodile extends PixelmonModelBase
{
    /**
     * Root of the part tree; the head, arms, legs and first tail segment are its direct children.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;
    PixelmonModelRenderer Tail2;
    PixelmonModelRenderer Tail3;
    PixelmonModelRenderer Tail4;

    public ModelKrookodile()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");

        this.Body.func_78793_a(0, 24.15f, 0);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/krookodile/KrookodileBody.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0, 22, 0.4f);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/krookodile/KrookodileHead.obj"))));

        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        this.LArm.func_78793_a(3.5f, 18, 0.6f);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/krookodile/KrookodileLArm.obj"))));

        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-3.5f, 18, 0.6f);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/krookodile/KrookodileRArm.obj"))));

        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(4.25f, 9.3f, 0.72f);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/krookodile/KrookodileLLeg.obj"))));

        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-4.25f, 9.3f, 0.72f);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/krookodile/KrookodileRLeg.obj"))));

        // Only the first tail segment is placed relative to Body; each later segment is positioned
        // relative to the segment before it, as set up by the chain below.
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0, 6, -6.7f);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/krookodile/KrookodileTail1.obj"))));

        this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail2.func_78793_a(0, 0, -3.22f);
        this.Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/krookodile/KrookodileTail2.obj"))));

        this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail3.func_78793_a(0, -0.7f, -6.02f);
        this.Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/krookodile/KrookodileTail3.obj"))));

        this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail4.func_78793_a(0, 0, -7.2f);
        this.Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/krookodile/KrookodileTail4.obj"))));

        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.LArm);
        this.Body.func_78792_a(this.RArm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);
        this.Body.func_78792_a(this.Tail);

        // Chains the tail segments parent to child, so moving or turning one segment also carries
        // every segment after it toward the tip.
        this.Tail.func_78792_a(this.Tail2);
        this.Tail2.func_78792_a(this.Tail3);
        this.Tail3.func_78792_a(this.Tail4);

        // 180 degrees converts to π radians, set as Body's x angle, which turns the whole tree
        // over about x.
        int degrees = 180;
        float originRotation = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, originRotation,  0,  0);

        // Shared values for the limb modules: the arms and legs all get 0.5 as legspeed, and only
        // the legs get 0.6 as legRotationLimit.
        float legspeed = 0.5f;
        float legRotationLimit = 0.6f;
        float initialRotation = 0;

        // Segments are listed root to tip, the same order as the parent chain built above.
        ModelRenderer tailArgs[] = { this.Tail, this.Tail2, this.Tail3, this.Tail4 };
        ModuleTailSegmented tailModule = new ModuleTailSegmented(this.Body, 0, 0.0f, initialRotation, 0.5f, 0.05f, 0.0f, tailArgs);
        ModuleHead headModule = new ModuleHead(this.head);
        // Arms take the same speed value (0.5) as the legs but pass 0.3 in the place where the
        // legs pass 0.6; both turn about x.
        ModuleArm leftArm = new ModuleArm(this.LArm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm rightArm = new ModuleArm(this.RArm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        // Both legs use EnumPhase.InPhase, the same rotation limit and speed, and turn about x.
        ModuleLeg leftLeg = new ModuleLeg(this.LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The skeleton holds Body and every module built above, so all limb and tail motion goes
        // through it instead of through this class.
        this.skeleton = new SkeletonBiped(this.Body, headModule, leftArm, rightArm, leftLeg, rightLeg, tailModule);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch, float scaleFactor) {

        // Body keeps its constructor position; unlike the angle updates of other models, nothing
        // here moves a part before drawing.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
                scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
                scaleFactor);

        // Scale is set to 0.75 on every render, just before Body is drawn with all its children.
        this.scale = .75f;
        this.Body.func_78785_a(scaleFactor);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Has an empty body, so the call to it from the render method changes no angles.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch, float scaleFactor) {
    }
}

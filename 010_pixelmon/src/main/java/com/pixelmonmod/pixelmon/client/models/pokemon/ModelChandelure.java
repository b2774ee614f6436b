/*
 * Builds and draws a floating model from OBJ meshes: a body, two arms, glass, a body flame, a base
 * flame and four arm flames. Every flame and the glass are given setTransparent values. A
 * SkeletonBase rooted at Body is attached, and the constructor then registers animation counters.
 * Each render call runs the base render and sets the arm sway through func_78087_a before drawing
 * through Body. After the draw, it rewrites Body's vertical bob and the flames' y angles from a
 * counter kept for each entity.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.SkeletonBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelChandelure extends PixelmonModelBase
{

    PixelmonModelRenderer Body;
    PixelmonModelRenderer Glass;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer BFlame;
    PixelmonModelRenderer AFlame1;
    PixelmonModelRenderer AFlame2;
    PixelmonModelRenderer AFlame3;
    PixelmonModelRenderer AFlame4;
    PixelmonModelRenderer BodyF;

    public ModelChandelure()
    {
        field_78090_t = 64;
        field_78089_u = 32;
        Body = new PixelmonModelRenderer(this, "Body");
        // A y of 30.0 is the centre of the bob that func_78088_a applies later, so the two values
        // must stay in step.
        Body.func_78793_a(0.0F, 30.0F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/chandelure/ChandelureBody.obj"))));
        LArm = new PixelmonModelRenderer(this, 0, 0);
        LArm.func_78793_a(0.65F, 1.6F, -0.03F);
        LArm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/chandelure/ChandelureLArm.obj"))));
        RArm = new PixelmonModelRenderer(this, 0, 0);
        RArm.func_78793_a(-0.65F, 1.6F, -0.03F);
        RArm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/chandelure/ChandelureRArm.obj"))));
        BFlame = new PixelmonModelRenderer(this, 0, 0);
        BFlame.func_78793_a(0.0F, 6.94F, 0.0F);
        // The transparency values are 0.9 for BFlame and BodyF, 0.85 for each arm flame, and 0.6
        // for Glass.
        BFlame.setTransparent(0.9F);
        BFlame.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/chandelure/ChandelureBFlame.obj"))));
        // The four arm flames load the same ChandelureAFlame mesh. They differ only in position,
        // at x ±4.96 and z ±2.03.
        AFlame1 = new PixelmonModelRenderer(this, 0, 0);
        AFlame1.func_78793_a(4.96F, 3.14F, 2.03F);
        AFlame1.setTransparent(0.85F);
        AFlame1.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/chandelure/ChandelureAFlame.obj"))));
        AFlame2 = new PixelmonModelRenderer(this, 0, 0);
        AFlame2.func_78793_a(-4.96F, 3.14F, 2.03F);
        AFlame2.setTransparent(0.85F);
        AFlame2.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/chandelure/ChandelureAFlame.obj"))));
        AFlame3 = new PixelmonModelRenderer(this, 0, 0);
        AFlame3.func_78793_a(4.96F, 3.14F, -2.03F);
        AFlame3.setTransparent(0.85F);
        AFlame3.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/chandelure/ChandelureAFlame.obj"))));
        AFlame4 = new PixelmonModelRenderer(this, 0, 0);
        AFlame4.func_78793_a(-4.96F, 3.14F, -2.03F);
        AFlame4.setTransparent(0.85F);
        AFlame4.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/chandelure/ChandelureAFlame.obj"))));
        BodyF = new PixelmonModelRenderer(this, 0, 0);
        BodyF.func_78793_a(0.0F, 2.58F, 0.0F);
        BodyF.setTransparent(0.9F);
        BodyF.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/chandelure/ChandelureBodyF.obj"))));
        Glass = new PixelmonModelRenderer(this, 0, 0);
        Glass.func_78793_a(0.0F, 3.0F, 0.0F);
        Glass.setTransparent(0.6F);
        Glass.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/chandelure/ChandelureGlass.obj"))));
        Body.func_78792_a(BFlame);
        Body.func_78792_a(BodyF);
        Body.func_78792_a(LArm);
        Body.func_78792_a(RArm);
        // Each arm receives two flames: AFlame1 and AFlame3 under LArm, AFlame2 and AFlame4 under
        // RArm. Their x signs match their arm's side.
        LArm.func_78792_a(AFlame1);
        RArm.func_78792_a(AFlame2);
        LArm.func_78792_a(AFlame3);
        RArm.func_78792_a(AFlame4);
        Body.func_78792_a(Glass);

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        // Math.toRadians(180) is π, so Body's x angle is a half turn.
        setRotation(Body, radians, 0F, 0F);

        skeleton = new SkeletonBase(Body);

        this.registerAnimationCounters();
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float renderScale)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, renderScale);
        // func_78087_a runs before the draw, so the arm sway it sets applies to this frame.
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, renderScale, entity);
        // The cast requires the entity to be an EntityPixelmon. Any other Entity type throws
        // ClassCastException here, before anything is drawn.
        EntityPixelmon pixelmon = (EntityPixelmon) entity;
        Body.func_78785_a(renderScale);
        // scale is reassigned to 1.75 on every render, after the draw call.
        scale = 1.75F;
        // The bob is −0.75 × func_76134_b(ageInTicks × 0.1) + 30.0. Because it is written after
        // the draw, it takes effect on the next call, and the first draw uses the constructor's
        // 30.0.
        Body.func_78793_a(0.0F, -0.75F * MathHelper.func_76134_b(ageInTicks * 0.1F) + 30.0F, 0.0F);

        EntityPixelmon p = (EntityPixelmon) entity;
        // On the first render for an entity, getCounter returns null and setCounter creates the
        // counter with 90 and 2. Later calls pass the same first argument, 0, and so get that
        // counter back instead of making a new one.
        IncrementingVariable counter = getCounter(0, pixelmon);
        if (counter == null)
        {
            counter = setCounter(0, 90, 2, pixelmon);
        }
        // The flame y angles scale the fraction counter.value / counter.limit: the central flames
        // by 2π and the arm flames by 3π. A fraction of 0.5 gives −π for BFlame and BodyF and
        // ±1.5π for the arm flames. AFlame2 and AFlame4 turn opposite to the rest, and the new
        // angles show on the next draw.
        BFlame.field_78796_g = -counter.value / counter.limit * 2.0F * 3.1415927F;
        BodyF.field_78796_g = -counter.value / counter.limit * 2.0F * 3.1415927F;
        AFlame1.field_78796_g = -counter.value / counter.limit * 3.0F * 3.1415927F;
        AFlame2.field_78796_g = counter.value / counter.limit * 3.0F * 3.1415927F;
        AFlame3.field_78796_g = -counter.value / counter.limit * 3.0F * 3.1415927F;
        AFlame4.field_78796_g = counter.value / counter.limit * 3.0F * 3.1415927F;
    }

    /**
     * Writes x, y and z into field_78795_f, field_78796_g and field_78808_h, replacing the earlier
     * values.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float renderScale, Entity entity)
    {

        // The z angle is a fixed amplitude, func_76134_b of 35 degrees × 0.1 × π × 0.25, times
        // func_76134_b(ageInTicks × 0.1). That is the same time term as the bob, so sway and bob
        // stay in step. RArm takes the negated value, so the two arms swing as mirror images.
        LArm.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1f
                * MathHelper.func_76134_b(ageInTicks * 0.1F) * 3.1415927F * 0.25F;
        RArm.field_78808_h = -MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1f
                * MathHelper.func_76134_b(ageInTicks * 0.1F) * 3.1415927F * 0.25F;
    }

}

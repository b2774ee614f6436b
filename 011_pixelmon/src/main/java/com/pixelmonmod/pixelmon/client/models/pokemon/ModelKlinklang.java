/*
 * Builds and animates a five-cog model from OBJ meshes, all children of one Body part turned half
 * a turn about x. For a Pixelmon entity, each render bobs Body with a cosine of the entity's age
 * and derives every cog angle from one per-entity counter: three cogs turn about z and two about
 * y, with Cog5 taking its angle from Cog4's. Body is then drawn with all cogs; other entities get
 * Body drawn with the last values left on it.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.SkeletonBase;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelKlinklang extends PixelmonModelBase
{
    /**
     * Root part; every cog is added to it as a child, so its position and half-turn about x carry
     * over to all five.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Cog1;
    PixelmonModelRenderer Cog2;
    PixelmonModelRenderer Cog3;
    PixelmonModelRenderer Cog4;
    PixelmonModelRenderer Cog5;

    public ModelKlinklang() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");

        this.Body.func_78793_a(-3.5f, 20.0f, 0.0f);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/part.obj"))));

        this.Cog1 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog1.func_78793_a(0, 0, 0);
        this.Cog1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/Klink1.obj"))));

        this.Cog2 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog2.func_78793_a(6.275f,-2.538f, 0.0f);
        this.Cog2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/Klang2.obj"))));

        this.Cog3 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog3.func_78793_a(6.265f, -2.305f, -1.1475f);
        this.Cog3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/Klang3.obj"))));

        this.Cog4 = new PixelmonModelRenderer(this, 0, 0);
        // Cog4 and Cog5 sit further out in z than Cog1 to Cog3, and are the two cogs turned about
        // y in the render method.
        this.Cog4.func_78793_a(4.7f,-5.9f, 3.325f);
        this.Cog4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/Klinklang4.obj"))));

        this.Cog5 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog5.func_78793_a(4.65f, -6.8f,  1.334f);
        this.Cog5.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/Klinklang5.obj"))));

        this.Body.func_78792_a(this.Cog1);
        this.Body.func_78792_a(this.Cog2);
        this.Body.func_78792_a(this.Cog3);
        this.Body.func_78792_a(this.Cog4);
        this.Body.func_78792_a(this.Cog5);

        // Turns Body π radians about x with y and z at zero, which carries over to every child
        // cog.
        int degrees = 180;
        float originRotation = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, originRotation,  0.0f,  0.0f);

        this.skeleton = new SkeletonBase(this.Body);
        this.registerAnimationCounters();
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {

    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);

        // Body is drawn after the updates below, so each frame shows this call's position and
        // angles.

        this.scale = .9f;

        if (!(entity instanceof EntityPixelmon)) {
            this.Body.func_78785_a(scaleFactor);
            return;
        }
        EntityPixelmon pixelmon = (EntityPixelmon)entity;
        // Body's y follows 20 − 1.5·cos(0.1·age): 18.5 at age 0, 21.5 near age 31.4, with a period
        // of about 62.8 ticks.
        Body.func_78793_a(-3.5f, (-1.5f * MathHelper.func_76134_b(ageInTicks * 0.1f)) + 20.0f, 0.0f);

        IncrementingVariable counter = this.getCounter(0, pixelmon);
        // Counter slot 0 belongs to this entity; on the first render it is missing and is made
        // with the arguments 0, 90, 2.
        if (counter == null)
            counter = this.setCounter(0, 90, 2, pixelmon);

        // A full turn about z scaled by value over limit; Cog1 takes the negated angle, so it
        // turns opposite to Cog2 and Cog3.
        Cog1.field_78808_h = -counter.value / counter.limit * 2.0f *  3.1415927f;
        Cog2.field_78808_h = (counter.value / counter.limit * 2.0f * 3.1415927f);
        Cog3.field_78808_h = (counter.value / counter.limit * 2.0f * 3.1415927f);
        // Cog4 turns about y instead of z, using the same negated angle as Cog1.
        Cog4.field_78796_g = -counter.value / counter.limit * 2.0f *  3.1415927f;
        // Reads Cog4's angle written on the line above, so it must stay after that line or it
        // would use the angle from the previous call; Cog4 at −π gives Cog5 −1.1π, 1.1 times as
        // far in the same direction.
        Cog5.field_78796_g = (1.1f * Cog4.field_78796_g);

        this.Body.func_78785_a(scaleFactor);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
}

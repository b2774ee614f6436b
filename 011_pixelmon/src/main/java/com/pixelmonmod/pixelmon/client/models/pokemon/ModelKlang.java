/*
 * Builds and animates a model of a body mesh and three cog meshes loaded from OBJ files, all hung
 * under one Body part that is turned half a turn about x. For a Pixelmon entity, each render bobs
 * Body up and down with a cosine of the entity's age and spins the cogs about z from a per-entity
 * counter, then draws Body, which draws the cogs with it. Any other entity gets Body drawn with
 * whatever position and angles were last left on it.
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

public class ModelKlang extends PixelmonModelBase
{
    /**
     * Root part: the cogs are added as its children, so its position and its half-turn about x
     * carry over to them, and drawing Body draws them too.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Cog1;
    PixelmonModelRenderer Cog2;
    PixelmonModelRenderer Cog3;

    public ModelKlang() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");

        this.Body.func_78793_a(-3.0f, 20.0f, 0.0f);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/part.obj"))));

        this.Cog1 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog1.func_78793_a(0, 0, 0);
        this.Cog1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/Klink1.obj"))));

        this.Cog2 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog2.func_78793_a(6.275f,-2.538f, 0.0f);
        this.Cog2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/Klang2.obj"))));

        this.Cog3 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog3.func_78793_a(6.265f, -2.305f,  -1.1475f);
        this.Cog3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/Klang3.obj"))));

        this.Body.func_78792_a(this.Cog1);
        this.Body.func_78792_a(this.Cog2);
        this.Body.func_78792_a(this.Cog3);

        // 180 degrees becomes π radians (about 3.1416), set as Body's x angle with y and z at
        // zero, so the whole tree is turned over about x.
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

        // Body is drawn after the position and cog angles below are updated, so each frame shows
        // what this call computed.

        this.scale = .9f;

        if (!(entity instanceof EntityPixelmon)) {
            this.Body.func_78785_a(scaleFactor);
            return;
        }
        EntityPixelmon pixelmon = (EntityPixelmon)entity;
        // Bobs Body about y = 20: 20 − 1.5·cos(0.1·age) gives 18.5 at age 0 and 21.5 near age
        // 31.4, repeating about every 62.8 ticks.
        Body.func_78793_a(-3.0f, (-1.5f * MathHelper.func_76134_b(ageInTicks * 0.1f)) + 20.0f, 0.0f);

        // Counter slot 0 is kept per entity; an entity has none on its first render, so one is
        // made there with the arguments 0, 90, 2.
        IncrementingVariable counter = this.getCounter(0, pixelmon);
        if (counter == null)
            counter = this.setCounter(0, 90, 2, pixelmon);

        // The counter's value over its limit is scaled to a full turn about z, so a counter at its
        // limit gives 2π; Cog1 takes the negated angle and turns opposite to Cog2 and Cog3 at the
        // same rate.
        Cog1.field_78808_h = -counter.value / counter.limit * 2.0f *  3.1415927f;
        Cog2.field_78808_h = (counter.value / counter.limit * 2.0f * 3.1415927f);
        Cog3.field_78808_h = (counter.value / counter.limit * 2.0f * 3.1415927f);
        this.Body.func_78785_a(scaleFactor);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
}

/*
 * Builds and animates a two-cog model from OBJ meshes under one Body part turned half a turn about
 * x. For a Pixelmon entity, each render bobs Body with a cosine of the entity's age, spins the two
 * cogs in opposite directions about z from a per-entity counter, and then draws Body with both
 * cogs. Other entities get Body drawn unchanged.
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

public class ModelKlink extends PixelmonModelBase
{
    /**
     * Root part; both cogs are its children, so they move, turn and draw with it.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer Cog1;
    PixelmonModelRenderer Cog2;

    public ModelKlink() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");

        // Construction places Body at y 24, but the first render for a Pixelmon replaces this with
        // a bob around 23.
        this.Body.func_78793_a(0, 24.0f, 0.0f);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/part.obj"))));

        this.Cog1 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog1.func_78793_a(0, 0, 0);
        this.Cog1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/Klink1.obj"))));

        this.Cog2 = new PixelmonModelRenderer(this, 0, 0);
        this.Cog2.func_78793_a(6.275f,-2.538f, 0.0f);
        this.Cog2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/klinkline/Klink2.obj"))));

        this.Body.func_78792_a(this.Cog1);
        this.Body.func_78792_a(this.Cog2);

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

        this.scale = .9f;

        if (!(entity instanceof EntityPixelmon)) {
            this.Body.func_78785_a(scaleFactor);
            return;
        }
        EntityPixelmon pixelmon = (EntityPixelmon)entity;
        // 23 − 1.5·cos(0.1·age) keeps Body between 21.5 and 24.5; at age 0 it is 21.5.
        Body.func_78793_a(0.0f, (-1.5f * MathHelper.func_76134_b(ageInTicks * 0.1f)) + 23.0f, 0.0f);

        // Slot 0 is looked up for this entity and created with the arguments 0, 90, 2 only when it
        // is missing.
        IncrementingVariable counter = this.getCounter(0, pixelmon);
        if (counter == null)
            counter = this.setCounter(0, 90, 2, pixelmon);

        // Both angles come from the same counter fraction of a full turn, Cog1 negated; a counter
        // at its limit gives Cog1 −2π and Cog2 2π.
        Cog1.field_78808_h = -counter.value / counter.limit * 2.0f *  3.1415927f;
        Cog2.field_78808_h = (counter.value / counter.limit * 2.0f * 3.1415927f);

        // Body is drawn after the updates above, so each frame shows this entity's position and
        // angles.
        this.Body.func_78785_a(scaleFactor);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
}

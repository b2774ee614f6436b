/*
 * Builds a flying Scizor model from a body, two arms and two wings loaded as OBJ parts, and flaps
 * the wings in bursts whose timing is kept per entity. The constructor positions each part, hands
 * it to Body, flips Body by π about x and fixes the scale at 2.15. On each render, func_78088_a
 * reads counter 0 and int slot 0 stored for the entity, creating them on first use. Whenever the
 * counter's value is 0 it picks a new flap count and cycle length. It writes mirrored wing angles
 * while the flap window is open, then draws Body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelScizor extends PixelmonModelBase {

    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LWing;
    PixelmonModelRenderer RWing;

    public ModelScizor() {
        field_78090_t = 64;
        field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0F, 16.3F, 0F);
        this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/scizor/flying/ScizorBody.obj"))));


        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        this.LArm.func_78793_a(1.48F, 2.66F, 0.772F);
        this.LArm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/scizor/flying/ScizorLArm.obj"))));

        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-1.48F, 2.66F, 0.772F);
        this.RArm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/scizor/flying/ScizorRArm.obj"))));

        this.LWing = new PixelmonModelRenderer(this, 0, 0);
        this.LWing.func_78793_a(0.35F, 1.8F, -0.3F);
        this.LWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/scizor/flying/ScizorLWing.obj"))));

        this.RWing = new PixelmonModelRenderer(this, 0, 0);
        this.RWing.func_78793_a(-0.35F, 1.8F, -0.3F);
        this.RWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/scizor/flying/ScizorRWing.obj"))));

        this.Body.func_78792_a(LArm);
        this.Body.func_78792_a(RArm);
        this.Body.func_78792_a(LWing);
        this.Body.func_78792_a(RWing);


        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0F, 0F);

        float legspeed = 0.2f;
        float legRotationLimit = 0.8f;

        // SkeletonBird gets only Body here, with every other slot null.
        this.skeleton = new SkeletonBird(this.Body, null, null, null, null, null);
        this.scale = 2.15f;
    }

    int n_wing = 3;
    int n_direc = 1;
    int animationLength = 30;
    int animationLength2 = 10;

    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, par7);
        this.setRotationAngles(par2, par3, par4, par5, par6, par7);
        // This model expects an EntityPixelmon; any other Entity makes this cast throw
        // ClassCastException.
        EntityPixelmon pixelmon = (EntityPixelmon) par1Entity;

        IncrementingVariable animationCounterWing = getCounter(0, pixelmon);
        // A null counter marks the first render for this entity. Int slots 0 to 2 are zeroed and
        // counters 0 and 1 are created, and counter 0 is kept for the code below.
        if (animationCounterWing == null) {
            setInt(0, 0, pixelmon);
            setInt(1, 0, pixelmon);
            setInt(2, 0, pixelmon);
            animationCounterWing = setCounter(0, 0, 3, pixelmon);
            setCounter(1, 0, 2, pixelmon);
        }

        // At the start of each cycle, pick a random number of wing flaps and a new cycle length
        if (animationCounterWing.value == 0) {
            // Math.random() is in [0, 1), so random * 3 + 2 rounds to 2, 3, 4 or 5 flaps, which
            // are stored in int slot 0.
            setInt(0, (int) Math.round(Math.random() * 3 + 2), pixelmon);
            // The limit is 10 times a second draw from 2-5, plus 50 times a draw from 2-8, giving
            // 120 to 450. For example, draws of 3 and 4 give 30 + 200 = 230. This replaces the 3
            // set when the counter was created.
            animationCounterWing.limit = 10 * (int) Math.round(Math.random() * 3 + 2)
                    + 50 * (int) Math.round(Math.random() * 6 + 2);
        }
        // Wings move only while value is below 10 per flap; e.g. 3 flaps give values 0 to 29.
        // Outside that window the last written angles stay as they are.
        if (animationCounterWing.value < 10 * getInt(0, pixelmon)) {
            // The argument advances by 2π every 10 counts, so each flap spans 10 values. The
            // result is scaled by 0.55F * 0.25F * π (about 0.432), and RWing gets the negated
            // value so it mirrors LWing in field_78796_g.
            LWing.field_78796_g = ((0.55F * MathHelper.func_76126_a(animationCounterWing.value /
                    10F * 2 * 3.1415927F) * .25F) * (float) Math.PI);
            RWing.field_78796_g = -((0.55F * MathHelper.func_76126_a(animationCounterWing.value /
                    10F * 2 * 3.1415927F) * .25F) * (float) Math.PI);
        }
        // Body is drawn after the wing angles are set, so the angles written above show in this
        // same call.
        this.Body.func_78785_a(par7);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }


    public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6) {

    }

}

/*
 * Builds a client-side Scizor model from separate OBJ parts joined under one Body part, and drives
 * it with a biped skeleton plus two random, per-entity animations. The constructor loads each
 * part, attaches it to Body (hands to the arms), turns Body half a turn on x and builds the head,
 * arm and leg modules for SkeletonBiped. On each render call, Pixelmon entities keep a wing
 * counter and a claw counter along with three stored ints. Each time a counter reaches zero, a new
 * burst of flaps or snaps is drawn at random. Wing and hand angles are written only while a burst
 * is running, and then Body is drawn once.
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
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelScizor extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lleg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Lhand;
    PixelmonModelRenderer Rhand;
    PixelmonModelRenderer Lwing;
    PixelmonModelRenderer Rwing;
    /**
     * Kept as a field, unlike the other modules, because the render method sets its ydirection on
     * every frame.
     */
    ModuleHead headModule;

    public ModelScizor() {
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0F, 16.9F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scizor/ScizorBody.obj"))));

        // add pixelmon models to the body part here

        head = new PixelmonModelRenderer(this, 0, 0);
        head.func_78793_a(0F, 3.3F, 0.525F);
        head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scizor/ScizorHead.obj"))));

        Larm = new PixelmonModelRenderer(this, 0, 0);
        Larm.func_78793_a(1.343F, 2.5225F, 0.195F);
        Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scizor/ScizorLArm.obj"))));

        Rarm = new PixelmonModelRenderer(this, 0, 0);
        // Mirrors Larm across x: same offset with x negated; hands, wings and legs below use the
        // same pairing.
        Rarm.func_78793_a(-1.343F, 2.5225F, 0.195F);
        Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scizor/ScizorRArm.obj"))));

        Lhand = new PixelmonModelRenderer(this, 0, 0);
        Lhand.func_78793_a(2.1F, -3.5F, 1.7F);
        Lhand.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scizor/ScizorLHand.obj"))));

        Rhand = new PixelmonModelRenderer(this, 0, 0);
        Rhand.func_78793_a(-2.1F, -3.5F, 1.7F);
        Rhand.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scizor/ScizorRHand.obj"))));

        Lwing = new PixelmonModelRenderer(this, 0, 0);
        Lwing.func_78793_a(0.32F, 1.8F, -0.72F);
        Lwing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scizor/ScizorLWing.obj"))));

        Rwing = new PixelmonModelRenderer(this, 0, 0);
        Rwing.func_78793_a(-0.32F, 1.8F, -0.72F);
        Rwing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scizor/ScizorRWing.obj"))));

        Lleg = new PixelmonModelRenderer(this, 0, 0);
        Lleg.func_78793_a(1.48F, -1.28F, 0.0F);
        Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scizor/ScizorLLeg.obj"))));

        RLeg = new PixelmonModelRenderer(this, 0, 0);
        RLeg.func_78793_a(-1.48F, -1.28F, 0.0F);
        RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/scizor/ScizorRLeg.obj"))));

        // This is where you add stuff to the body part
        Body.func_78792_a(head);
        Body.func_78792_a(Lwing);
        Body.func_78792_a(Rwing);
        Body.func_78792_a(Larm);
        Body.func_78792_a(Rarm);
        // Hands hang from the arms rather than from Body, so they are drawn as part of their arm
        // and move with the arm module's swing.
        Larm.func_78792_a(Lhand);
        Rarm.func_78792_a(Rhand);
        Body.func_78792_a(Lleg);
        Body.func_78792_a(RLeg);

        // This is where you rotate the body to the unkown rotation
        int degrees = 180;
        // 180 degrees becomes pi radians and goes into Body's x angle through setRotation.
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0F, 0F);

        // limb animation speed and rotation limit
        float legspeed = 1.0F;
        float legRotationLimit = 1.0F;

        // here we set modules

        headModule = new ModuleHead(head);
        ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3F,legspeed);
        ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3F,legspeed);
        // Both legs use the same phase and the same limit and speed as the arms. The FrontLeft and
        // FrontRight labels serve as the biped's two legs.
        ModuleLeg leftLeg = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit,legspeed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit,legspeed);

        //create the skeleton (in this case biped)

        skeleton = new SkeletonBiped(Body,headModule, leftArm, rightArm, leftLeg, rightLeg, null);


        // Set up IncrementingVariables

        registerAnimationCounters();

        // Called after the skeleton exists, since the counters belong to this model instance.
        scale = 2.15F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The empty setRotationAngles is called after the base pass, so any angles it set would be
        // applied before the drawing below.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // Rendering Body draws all its children. Body is rendered after the wing and hand angles
        // further down have been set.

        if (!(entity instanceof EntityPixelmon)) {
            // Other entity types have no stored counters, so they are drawn without wing or claw
            // motion.
            Body.func_78785_a(scale);
            return;
        }

        EntityPixelmon pixelmon = (EntityPixelmon) entity;

        // invert the head module's vertical direction
        headModule.ydirection = -1;

        // The counters and stored ints are looked up per entity. Counter 0 times wings and counter
        // 1 times claws, while int 0 holds the flap count, int 1 the snap count and int 2 the snap
        // direction.
        IncrementingVariable animationCounterWing = this.getCounter(0, pixelmon);
        IncrementingVariable animationCounterClaw = this.getCounter(1, pixelmon);

        // Only the wing counter is checked because both counters are created together here. A null
        // wing counter therefore means the first render for this entity.
        if (animationCounterWing == null) {
            this.setInt(0, 0, pixelmon);//will be number of flaps during current set of flaps
            this.setInt(1, 0, pixelmon);//will be number of snaps during current set of snaps
            this.setInt(2, 0, pixelmon);//will be the direction of snapping during current snap

            animationCounterWing = this.setCounter(0, 0, 3, pixelmon);
            animationCounterClaw = this.setCounter(1, 0, 2, pixelmon);
        }

        if (animationCounterWing.value == 0)//started a new set of flaps
        {
            // Rounding random*3+2 gives 2 to 5, with the end values half as likely. For example,
            // 0.6 gives 3.8, which rounds to 4 flaps, so flapping lasts 40 counter steps.
            this.setInt(0, (int) Math.round(Math.random() * 3 + 2), pixelmon);//2-5 flaps this time arround
            // The first term draws its own random count. For example, draws that round to 3 and 5
            // give a limit of 30 + 250 = 280.
            animationCounterWing.limit = 10 * ((int) Math.round(Math.random() * 3 + 2)) + 50 * ((int) Math.round(Math.random() * 6 + 2));//10 ticks per flap + an interval of 100-400 ticks between sets of flaps
        }

        if (animationCounterClaw.value == 0)//started a new set of snaps
        {
            // For example, random 0.8 gives 2.6, which rounds to 3 snaps. Int 2 then picks the
            // sign used for Rhand.
            this.setInt(1, (int) Math.round(Math.random() * 2 + 1), pixelmon);//1-3 snaps this time arround
            if (Math.random() < .5)
                this.setInt(2, -1, pixelmon);//left claw
            else this.setInt(2, 1, pixelmon);//right claw
            // For example, draws that round to 2 and 4 give a limit of 20 + 80 = 100.
            animationCounterClaw.limit = 10 * ((int) Math.round(Math.random() * 2 + 1)) + 20 * ((int) Math.round(Math.random() * 6 + 2));//10 ticks per snap + an interval of 40-160 ticks between sets of snaps
        }

        if (animationCounterWing.value < 10 * this.getInt(0, pixelmon))//actually flapping
        {
            // One full sine cycle takes 10 counter steps. The peak is 0.55 * 0.25 * pi, about 0.43
            // rad, which is reached at value 2.5 since sin(pi/2) = 1.
            Lwing.field_78796_g = 0.55F * MathHelper.func_76126_a(animationCounterWing.value / 10.0F * 2.0F * 3.1415927F) * 0.25F * 3.1415927F;
            // Same value negated, so the wings open and close as mirror images.
            Rwing.field_78796_g = -(0.55F * MathHelper.func_76126_a(animationCounterWing.value / 10.0F * 2.0F * 3.1415927F) * 0.25F) * 3.1415927F;
        }
        if (animationCounterClaw.value < 10 * this.getInt(1, pixelmon))//actually snapping
        {
            // The cosine starts at its peak when value is 0. The amplitude is cos(35 degrees) *
            // 0.25 * pi * 0.25, about 0.161 rad, and one snap repeats every 10 steps.
            Lhand.field_78795_f = MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.25F * MathHelper.func_76134_b(animationCounterClaw.value / 10.0F * 2.0F * 3.1415927F) * 3.1415927F * 0.25F;
            // The stored direction of -1 or 1 sets Rhand's sign, so Rhand either matches Lhand or
            // opposes it during this burst.
            Rhand.field_78795_f = this.getInt(2, pixelmon) * MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.25F * MathHelper.func_76134_b(animationCounterClaw.value / 10.0F * 2.0F * 3.1415927F) * 3.1415927F * 0.25F;
        }
        // Drawn last so that the wing and hand angles set above are used in this frame.
        Body.func_78785_a(scale);
    }

    /**
     * Writes the three angle fields of a part in x, y, z order.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Empty, but called from the render method on every frame before Body is drawn.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }
}

/*
 * Builds a multi-part creature model from separate OBJ meshes and animates it with hand-set joint
 * angles. The constructor loads each mesh, sets its pivot and links the parts into one tree under
 * Body: a head carrying an eight-part tube chain, two two-part arms, two legs with feet, and an
 * eleven-part tail. Each render call lets the base class run, draws the tree from Body, then
 * rewrites joint angles for an idle pose or a moving pose chosen by limbSwingAmount. Angles
 * written in one call are first seen on the next draw. The field i carries state between calls: it
 * is re-rolled while the entity moves and picks which of two idle poses is shown once it slows
 * down.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.tools.LinearCalculator;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

/**
 * Relies on the shared Pixelmon model base for the skeleton and scale fields filled in at the end
 * of the constructor, and for the render logic that runs before this class draws anything.
 */
public class ModelMewtwo
        extends PixelmonModelBase {
    /**
     * Built in the constructor over the eleven tail parts in root-to-tip order, with Body as its
     * anchor part.
     */
    ModuleTailSegmented tailModule;
    /**
     * Wraps Head; render rewrites its offsets, direction, axis and limits in every pose branch, so
     * values set in the constructor do not last.
     */
    ModuleHead HeadModule;
    /**
     * Holds 0 or 1 and selects the idle pose: 1 gives the front-facing pose, any other value gives
     * the pose with the body turned 45 degrees. It starts at 0, so an entity that has never moved
     * fast enough shows the turned pose.
     */
    int i = 0;
    /**
     * Root of the part tree and the only part drawn directly; every other part is reached through
     * the child links made in the constructor.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LUpperArm;
    PixelmonModelRenderer LLowerArm;
    PixelmonModelRenderer RUpperArm;
    PixelmonModelRenderer RLowerArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer LFoot;
    PixelmonModelRenderer RFoot;
    /**
     * Tube1 hangs from Head and each later tube hangs from the one before it, so a tube's angles
     * add to those of all tubes above it in the chain.
     */
    PixelmonModelRenderer Tube1;
    PixelmonModelRenderer Tube2;
    PixelmonModelRenderer Tube3;
    PixelmonModelRenderer Tube4;
    PixelmonModelRenderer Tube5;
    PixelmonModelRenderer Tube6;
    PixelmonModelRenderer Tube7;
    PixelmonModelRenderer Tube8;
    /**
     * Tail1 hangs from Body and each later segment from the previous one, ending at TailTip. Small
     * angles per segment therefore add up along the chain into a visible curve.
     */
    PixelmonModelRenderer Tail1;
    PixelmonModelRenderer Tail2;
    PixelmonModelRenderer Tail3;
    PixelmonModelRenderer Tail4;
    PixelmonModelRenderer Tail5;
    PixelmonModelRenderer Tail6;
    PixelmonModelRenderer Tail7;
    PixelmonModelRenderer Tail8;
    PixelmonModelRenderer Tail9;
    PixelmonModelRenderer Tail10;
    PixelmonModelRenderer TailTip;
    /**
     * Parent of the tube chain, so turning the head carries every tube with it.
     */
    PixelmonModelRenderer Head;

    public ModelMewtwo() {
        // Sets the base model's texture width and height to 64 by 32.
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        // Each part is set up in the same three steps: create a named renderer, set its pivot, and
        // attach a mesh loaded from the pixelmon resource domain. Pivots of child parts are
        // measured in their parent's frame once the links below are made.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0f, 11.4f, 0.0f);
        this.Body.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Body.obj")))));
        this.Head = new PixelmonModelRenderer(this, "Head");
        this.Head.func_78793_a(0.0f, 3.13f, -0.3f);
        this.Head.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Head.obj")))));
        this.LUpperArm = new PixelmonModelRenderer(this, "LUpperArm");
        this.LUpperArm.func_78793_a(0.81f, 1.4f, -0.8f);
        this.LUpperArm.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/ArmUpperLeft.obj")))));
        this.LLowerArm = new PixelmonModelRenderer(this, "LLowerArm");
        this.LLowerArm.func_78793_a(2.7f, -1.2f, -0.72f);
        this.LLowerArm.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/ArmLowerLeft.obj")))));
        this.RUpperArm = new PixelmonModelRenderer(this, "RUpperArm");
        this.RUpperArm.func_78793_a(-0.81f, 1.4f, -0.8f);
        this.RUpperArm.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/ArmUpperRight.obj")))));
        this.RLowerArm = new PixelmonModelRenderer(this, "LLowerArm");
        this.RLowerArm.func_78793_a(-2.7f, -1.2f, -0.72f);
        this.RLowerArm.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/ArmLowerRight.obj")))));
        this.LLeg = new PixelmonModelRenderer(this, "LLeg");
        this.LLeg.func_78793_a(0.58f, -4.63f, -0.3f);
        this.LLeg.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/LegLeft.obj")))));
        this.LFoot = new PixelmonModelRenderer(this, "LFoot");
        this.LFoot.func_78793_a(2.07f, -6.67f, -0.8f);
        this.LFoot.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/FootLeft.obj")))));
        this.RLeg = new PixelmonModelRenderer(this, "RLeg");
        this.RLeg.func_78793_a(-0.59f, -4.63f, -0.3f);
        this.RLeg.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/LegRight.obj")))));
        this.RFoot = new PixelmonModelRenderer(this, "RFoot");
        this.RFoot.func_78793_a(-2.07f, -6.67f, -0.8f);
        this.RFoot.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/FootRight.obj")))));
        this.Tube1 = new PixelmonModelRenderer(this, "Tube1");
        this.Tube1.func_78793_a(0.0f, 1.66f, -1.8f);
        this.Tube1.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tube1.obj")))));
        this.Tube2 = new PixelmonModelRenderer(this, "Tube2");
        this.Tube2.func_78793_a(0.0f, -0.2f, -0.54f);
        this.Tube2.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tube2.obj")))));
        this.Tube3 = new PixelmonModelRenderer(this, "Tube3");
        this.Tube3.func_78793_a(0.0f, -0.35f, -0.4f);
        this.Tube3.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tube3.obj")))));
        this.Tube4 = new PixelmonModelRenderer(this, "Tube4");
        this.Tube4.func_78793_a(0.0f, -0.55f, -0.25f);
        this.Tube4.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tube4.obj")))));
        this.Tube5 = new PixelmonModelRenderer(this, "Tube5");
        this.Tube5.func_78793_a(0.0f, -0.6f, -0.05f);
        this.Tube5.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tube5.obj")))));
        this.Tube6 = new PixelmonModelRenderer(this, "Tube6");
        this.Tube6.func_78793_a(0.0f, -0.6f, 0.2f);
        this.Tube6.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tube6.obj")))));
        this.Tube7 = new PixelmonModelRenderer(this, "Tube7");
        this.Tube7.func_78793_a(0.0f, -0.4f, 0.25f);
        this.Tube7.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tube7.obj")))));
        this.Tube8 = new PixelmonModelRenderer(this, "Tube8");
        this.Tube8.func_78793_a(0.0f, -0.2f, 0.3f);
        this.Tube8.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tube8.obj")))));
        this.Tail1 = new PixelmonModelRenderer(this, "Tail1");
        // Tail1's pivot sits 5.89 units from Body's pivot along Y in Body's frame, which places
        // the tail root well away from the body origin.
        this.Tail1.func_78793_a(-0.07575f, -5.89f, -1.9f);
        this.Tail1.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tail1.obj")))));
        this.Tail2 = new PixelmonModelRenderer(this, "Tail2");
        this.Tail2.func_78793_a(0.0f, -0.33f, -1.85f);
        this.Tail2.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tail2.obj")))));
        this.Tail3 = new PixelmonModelRenderer(this, "Tail3");
        this.Tail3.func_78793_a(0.0f, -0.72f, -2.0f);
        this.Tail3.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tail3.obj")))));
        this.Tail4 = new PixelmonModelRenderer(this, "Tail4");
        this.Tail4.func_78793_a(0.0f, -0.315f, -2.0f);
        this.Tail4.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tail4.obj")))));
        this.Tail5 = new PixelmonModelRenderer(this, "Tail5");
        this.Tail5.func_78793_a(0.0f, -0.21f, -1.88f);
        this.Tail5.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tail5.obj")))));
        this.Tail6 = new PixelmonModelRenderer(this, "Tail6");
        this.Tail6.func_78793_a(0.0f, -0.08f, -2.1f);
        this.Tail6.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tail6.obj")))));
        this.Tail7 = new PixelmonModelRenderer(this, "Tail7");
        this.Tail7.func_78793_a(0.0f, -0.03f, -2.1f);
        this.Tail7.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tail7.obj")))));
        this.Tail8 = new PixelmonModelRenderer(this, "Tail8");
        this.Tail8.func_78793_a(0.0f, -0.02f, -2.29f);
        this.Tail8.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tail8.obj")))));
        this.Tail9 = new PixelmonModelRenderer(this, "Tail9");
        this.Tail9.func_78793_a(0.0f, -0.02f, -2.17f);
        this.Tail9.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tail9.obj")))));
        this.Tail10 = new PixelmonModelRenderer(this, "Tail10");
        this.Tail10.func_78793_a(0.0f, -0.02f, -1.75f);
        this.Tail10.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/Tail10.obj")))));
        this.TailTip = new PixelmonModelRenderer(this, "TailTip");
        this.TailTip.func_78793_a(0.0f, 0.0f, -1.75f);
        this.TailTip.addCustomModel(new ModelCustomWrapper((AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/mewtwo/TailTip.obj")))));
        // Links are made only after every pivot is set. This tree decides which parent frame each
        // pivot offset above is measured in, so moving a part to another parent shifts where it
        // appears.
        this.Body.func_78792_a(this.Head);
        this.Head.func_78792_a(this.Tube1);
        this.Tube1.func_78792_a(this.Tube2);
        this.Tube2.func_78792_a(this.Tube3);
        this.Tube3.func_78792_a(this.Tube4);
        this.Tube4.func_78792_a(this.Tube5);
        this.Tube5.func_78792_a(this.Tube6);
        this.Tube6.func_78792_a(this.Tube7);
        this.Tube7.func_78792_a(this.Tube8);
        this.Body.func_78792_a(this.LUpperArm);
        this.LUpperArm.func_78792_a(this.LLowerArm);
        this.Body.func_78792_a(this.RUpperArm);
        this.RUpperArm.func_78792_a(this.RLowerArm);
        this.Body.func_78792_a(this.LLeg);
        this.LLeg.func_78792_a(this.LFoot);
        this.Body.func_78792_a(this.RLeg);
        this.RLeg.func_78792_a(this.RFoot);
        this.Body.func_78792_a(this.Tail1);
        this.Tail1.func_78792_a(this.Tail2);
        this.Tail2.func_78792_a(this.Tail3);
        this.Tail3.func_78792_a(this.Tail4);
        this.Tail4.func_78792_a(this.Tail5);
        this.Tail5.func_78792_a(this.Tail6);
        this.Tail6.func_78792_a(this.Tail7);
        this.Tail7.func_78792_a(this.Tail8);
        this.Tail8.func_78792_a(this.Tail9);
        this.Tail9.func_78792_a(this.Tail10);
        this.Tail10.func_78792_a(this.TailTip);
        // Turns the whole tree half a turn about X. Both pose branches in render overwrite Body's
        // X angle: 180 degrees when idle and -110 degrees when moving.
        this.setRotation(this.Body, (float) Math.PI, 0.0f, 0.0f);
        this.HeadModule = new ModuleHead(this.Head);
        // The order must run from root to tip, matching the child links above.
        ModelRenderer[] tailArgs = new ModelRenderer[]{this.Tail1, this.Tail2, this.Tail3, this.Tail4, this.Tail5, this.Tail6, this.Tail7, this.Tail8, this.Tail9, this.Tail10, this.TailTip};
        // The float expressions evaluate to about 0.628 for π/5 and 1.4 for 7/5. They are passed
        // to the tail module as given.
        this.tailModule = new ModuleTailSegmented(this.Body, 1, 0.0f, (float) Math.PI / 5, 7.0f / 5.0f, 0.06f, 0.0f, tailArgs);
        // The skeleton receives only Body and the head module; every other limb slot is passed as
        // null.
        this.skeleton = new SkeletonBiped(this.Body, this.HeadModule, null, null, null, null, null);
        // Sets the scale field inherited from the base model to 4.5.
        this.scale = 4.5f;
    }

    /**
     * Runs in a fixed order: base render, draw the tree, then write new angles. A pose change made
     * here is therefore drawn one call later.
     */
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        // Base render runs before anything else, so whatever it changes is in place when Body is
        // drawn below.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // The cast throws ClassCastException if this model is asked to render an entity of another
        // type.
        EntityPixelmon pixelmon = (EntityPixelmon) entity;
        // Draws Body and, through its child links, every part. The drawing uses the angles left by
        // the previous call, because the writes below come after it.
        this.Body.func_78785_a(scaleFactor);
        // Factor that turns degrees into radians. Every angle below is written as degrees times
        // this value, for example 45 × 0.01745 ≈ 0.785 radians.
        float toRadians = (float) Math.PI / 180;
        this.HeadModule.ymaximum = 45.0f;
        // Idle branch, taken below 0.3. The moving branch needs more than 0.3, so a value of
        // exactly 0.3 runs neither branch and every angle keeps its value from the previous call.
        if (limbSwingAmount < 0.3) {
            // Moves the right upper arm pivot from -0.81 to -1.0 in X. The moving branch never
            // sets this pivot back, so after the first idle frame it stays at -1.0.
            this.RUpperArm.func_78793_a(-1.0f, 1.4f, -0.8f);
            // The tube chain follows the head's current Y angle. A positive angle such as 0.2
            // takes this branch with 45 degrees as the reference. Zero or a negative angle such as
            // -0.2 takes the else branch, which uses -45 degrees and flips the signs of the Y and
            // Z targets so the tubes sway to the other side.
            if (this.Head.field_78796_g > 0.0f) {
                this.Tube2.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, -10.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube3.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, 10.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube4.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, 10.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube5.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, 20.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube6.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, 10.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube7.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, 20.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube8.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, -20.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube2.field_78796_g = LinearCalculator.linearScaleFloat(0.0f, -30.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube3.field_78796_g = LinearCalculator.linearScaleFloat(0.0f, -30.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube6.field_78796_g = LinearCalculator.linearScaleFloat(0.0f, -30.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube7.field_78796_g = LinearCalculator.linearScaleFloat(0.0f, 30.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube4.field_78808_h = LinearCalculator.linearScaleFloat(0.0f, 20.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube5.field_78808_h = LinearCalculator.linearScaleFloat(0.0f, 10.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
                this.Tube6.field_78808_h = LinearCalculator.linearScaleFloat(0.0f, 10.0f * toRadians, 45.0f * toRadians, this.Head.field_78796_g);
            } else {
                // X targets here match the positive branch exactly. Only the Y and Z targets and
                // the reference angle change sign.
                this.Tube2.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, -10.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube3.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, 10.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube4.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, 10.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube5.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, 20.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube6.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, 10.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube7.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, 20.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube8.field_78795_f = LinearCalculator.linearScaleFloat(0.0f, -20.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube2.field_78796_g = LinearCalculator.linearScaleFloat(0.0f, 30.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube3.field_78796_g = LinearCalculator.linearScaleFloat(0.0f, 30.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube6.field_78796_g = LinearCalculator.linearScaleFloat(0.0f, 30.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube7.field_78796_g = LinearCalculator.linearScaleFloat(0.0f, -30.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube4.field_78808_h = LinearCalculator.linearScaleFloat(0.0f, -20.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube5.field_78808_h = LinearCalculator.linearScaleFloat(0.0f, -10.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
                this.Tube6.field_78808_h = LinearCalculator.linearScaleFloat(0.0f, -10.0f * toRadians, -45.0f * toRadians, this.Head.field_78796_g);
            }
            // Front-facing idle pose. It is used only when the last moving frame rolled i to 1.
            if (this.i == 1) {
                // The head gets a -10 degree X offset and Y direction and axis of -1. These are
                // the opposite signs from the moving branch, which uses +1 because the body is
                // tilted differently there.
                this.HeadModule.xoffset = -10.0f * toRadians;
                this.HeadModule.yoffset = 0.0f * toRadians;
                this.HeadModule.ydirection = -1;
                this.HeadModule.headAxis = -1;
                this.HeadModule.xmaximum = 70.0f;
                // Lowers Body's pivot to 11.8, replacing the bobbing height the moving branch
                // writes each frame.
                this.Body.func_78793_a(0.0f, 11.8f, 0.0f);
                this.Body.field_78796_g = 0.0f * toRadians;
                // 180 degrees in X matches the constructor's π turn, so the idle pose stands the
                // same way up as the freshly built model.
                this.Body.field_78795_f = 180.0f * toRadians;
                this.LUpperArm.field_78796_g = -10.0f * toRadians;
                this.LUpperArm.field_78795_f = 0.0f * toRadians;
                this.LUpperArm.field_78808_h = -10.0f * toRadians;
                this.LLowerArm.field_78796_g = -20.0f * toRadians;
                this.LLowerArm.field_78795_f = 0.0f * toRadians;
                this.LLowerArm.field_78808_h = -10.0f * toRadians;
                this.RUpperArm.field_78796_g = 10.0f * toRadians;
                this.RUpperArm.field_78795_f = 0.0f * toRadians;
                this.RUpperArm.field_78808_h = 10.0f * toRadians;
                // The right forearm gets large angles on all three axes, bending it well out of
                // line with the upper arm while the left arm stays near straight.
                this.RLowerArm.field_78796_g = -50.0f * toRadians;
                this.RLowerArm.field_78795_f = -50.0f * toRadians;
                this.RLowerArm.field_78808_h = 60.0f * toRadians;
                this.RLeg.field_78795_f = -10.0f * toRadians;
                this.RLeg.field_78796_g = 0.0f * toRadians;
                this.RLeg.field_78808_h = -10.0f * toRadians;
                this.RFoot.field_78795_f = 10.0f * toRadians;
                this.RFoot.field_78796_g = 0.0f * toRadians;
                this.RFoot.field_78808_h = 0.0f * toRadians;
                this.LLeg.field_78795_f = 10.0f * toRadians;
                this.LLeg.field_78796_g = 0.0f * toRadians;
                this.LLeg.field_78808_h = 10.0f * toRadians;
                this.LFoot.field_78795_f = -10.0f * toRadians;
                this.LFoot.field_78796_g = 0.0f * toRadians;
                this.LFoot.field_78808_h = 0.0f * toRadians;
                this.Tail1.field_78795_f = 0.0f * toRadians;
                // Tail1 sways in Y between -20 and 0 degrees: at ageInTicks 0, cos(0) is 1, giving
                // -10 - 10 = -20 degrees, and at about 37.7 ticks, where cos is -1, it reaches 0.
                // A full cycle takes 2π × 12 ≈ 75.4 ticks.
                this.Tail1.field_78796_g = -10.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f);
                this.Tail2.field_78795_f = 10.0f * toRadians;
                // Each later segment subtracts another 0.1 radian of phase, so the sway runs down
                // the tail with a small delay per segment. Tail2 and Tail3 swing between -30 and
                // -10 degrees because of their -20 degree bias.
                this.Tail2.field_78796_g = -20.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.1f);
                this.Tail3.field_78795_f = 10.0f * toRadians;
                this.Tail3.field_78796_g = -20.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.2f);
                this.Tail4.field_78795_f = 10.0f * toRadians;
                this.Tail4.field_78796_g = -10.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.3f);
                this.Tail5.field_78795_f = 10.0f * toRadians;
                // Tail5's Y angle is held at 0, which separates the biased sway of Tail1 to Tail4
                // from the unbiased ±20 degree sway of Tail6 to Tail8.
                this.Tail5.field_78796_g = 0.0f;
                this.Tail6.field_78795_f = 10.0f * toRadians;
                this.Tail6.field_78796_g = 20.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.4f);
                this.Tail7.field_78795_f = 10.0f * toRadians;
                this.Tail7.field_78796_g = 20.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.5f);
                // Squaring the cosine keeps this X lift between 0 and 20 degrees, never negative.
                // Because cos² repeats every π × 24 ≈ 75.4 ticks, the lift keeps pace with the Y
                // sway above, which runs on ageInTicks / 12.
                this.Tail8.field_78795_f = 20.0f * toRadians * (float) Math.pow(Math.cos(ageInTicks / 24.0f), 2.0);
                this.Tail8.field_78796_g = 20.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.6f);
                this.Tail9.field_78795_f = 20.0f * toRadians * (float) Math.pow(Math.cos(ageInTicks / 24.0f - 0.1f), 2.0);
                this.Tail9.field_78796_g = 10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.7f);
                this.Tail10.field_78795_f = 20.0f * toRadians * (float) Math.pow(Math.cos(ageInTicks / 24.0f - 0.2f), 2.0);
                // Tail10's Y angle is fixed at 0, and TailTip below swings with a negative 10
                // degree amplitude, so the tip sways against Tail9.
                this.Tail10.field_78796_g = 0.0f;
                this.TailTip.field_78795_f = 20.0f * toRadians * (float) Math.pow(Math.cos(ageInTicks / 24.0f - 0.3f), 2.0);
                this.TailTip.field_78796_g = -10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.8f);
            } else {
                // Turned idle pose, also used before i has ever been set. The head's -45 degree Y
                // offset equals the body's Y turn below.
                this.HeadModule.xoffset = 10.0f * toRadians;
                this.HeadModule.yoffset = -45.0f * toRadians;
                this.HeadModule.ydirection = -1;
                this.HeadModule.headAxis = -1;
                this.HeadModule.xmaximum = 70.0f;
                this.Body.func_78793_a(0.0f, 11.8f, 0.0f);
                // Turns the body -45 degrees about Y. The head's Y offset of the same size is set
                // in the lines above.
                this.Body.field_78796_g = -45.0f * toRadians;
                this.Body.field_78795_f = 180.0f * toRadians;
                this.LUpperArm.field_78796_g = 0.0f * toRadians;
                this.LUpperArm.field_78795_f = 0.0f * toRadians;
                this.LUpperArm.field_78808_h = 0.0f * toRadians;
                this.LLowerArm.field_78796_g = 0.0f * toRadians;
                // Both forearms bend -60 degrees in X in this pose, unlike the nearly straight
                // arms of the front-facing pose.
                this.LLowerArm.field_78795_f = -60.0f * toRadians;
                this.LLowerArm.field_78808_h = -40.0f * toRadians;
                this.RUpperArm.field_78796_g = 30.0f * toRadians;
                this.RUpperArm.field_78795_f = 0.0f * toRadians;
                this.RUpperArm.field_78808_h = -20.0f * toRadians;
                this.RLowerArm.field_78796_g = -20.0f * toRadians;
                this.RLowerArm.field_78795_f = -60.0f * toRadians;
                this.RLowerArm.field_78808_h = 10.0f * toRadians;
                this.RLeg.field_78795_f = 0.0f * toRadians;
                this.RLeg.field_78796_g = 0.0f * toRadians;
                this.RLeg.field_78808_h = -10.0f * toRadians;
                this.RFoot.field_78795_f = 0.0f * toRadians;
                // The feet turn in Y in opposite directions, -40 degrees on the right and 20
                // degrees on the left, giving an uneven stance.
                this.RFoot.field_78796_g = -40.0f * toRadians;
                this.RFoot.field_78808_h = 0.0f * toRadians;
                this.LLeg.field_78795_f = 0.0f * toRadians;
                this.LLeg.field_78796_g = 0.0f * toRadians;
                this.LLeg.field_78808_h = 10.0f * toRadians;
                this.LFoot.field_78795_f = 10.0f * toRadians;
                this.LFoot.field_78796_g = 20.0f * toRadians;
                this.LFoot.field_78808_h = 0.0f * toRadians;
                this.Tail1.field_78795_f = 0.0f * toRadians;
                // The tail formulas repeat the front-facing pose exactly, so a change to the idle
                // tail motion has to be made in both branches.
                this.Tail1.field_78796_g = -10.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f);
                this.Tail2.field_78795_f = 10.0f * toRadians;
                this.Tail2.field_78796_g = -20.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.1f);
                this.Tail3.field_78795_f = 10.0f * toRadians;
                this.Tail3.field_78796_g = -20.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.2f);
                this.Tail4.field_78795_f = 10.0f * toRadians;
                this.Tail4.field_78796_g = -10.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.3f);
                this.Tail5.field_78795_f = 10.0f * toRadians;
                this.Tail5.field_78796_g = 0.0f;
                this.Tail6.field_78795_f = 10.0f * toRadians;
                this.Tail6.field_78796_g = 20.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.4f);
                this.Tail7.field_78795_f = 10.0f * toRadians;
                this.Tail7.field_78796_g = 20.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.5f);
                this.Tail8.field_78795_f = 20.0f * toRadians * (float) Math.pow(Math.cos(ageInTicks / 24.0f), 2.0);
                this.Tail8.field_78796_g = 20.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.6f);
                this.Tail9.field_78795_f = 20.0f * toRadians * (float) Math.pow(Math.cos(ageInTicks / 24.0f - 0.1f), 2.0);
                this.Tail9.field_78796_g = 10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.7f);
                this.Tail10.field_78795_f = 20.0f * toRadians * (float) Math.pow(Math.cos(ageInTicks / 24.0f - 0.2f), 2.0);
                this.Tail10.field_78796_g = 0.0f;
                this.TailTip.field_78795_f = 20.0f * toRadians * (float) Math.pow(Math.cos(ageInTicks / 24.0f - 0.3f), 2.0);
                this.TailTip.field_78796_g = -10.0f * toRadians * (float) Math.cos(ageInTicks / 12.0f - 0.8f);
            }
        }
        // Moving branch, taken above 0.3. Math.random returns a value in [0, 1), and rounding
        // gives 0 below 0.5 and 1 from 0.5 up. The roll repeats on every moving call, so only the
        // last one before the entity slows down decides the idle pose.
        if (limbSwingAmount > 0.3) {
            // picks which of the two standing poses is used once it stops moving
            this.i = (int) Math.round(Math.random());
            // Bobs the body around its constructor height: 11.4 - cos(ageInTicks / 6) moves
            // between 10.4 and 12.4 and repeats every 2π × 6 ≈ 37.7 ticks, twice as fast as the
            // idle tail sway.
            this.Body.func_78793_a(0.0f, 11.4f - MathHelper.func_76134_b((float) (ageInTicks / 6.0f)), 0.0f);
            this.Body.field_78796_g = 0.0f * toRadians;
            // Tilts the body -110 degrees about X, replacing the 180 degrees used when idle.
            this.Body.field_78795_f = -110.0f * toRadians;
            // The head's X offset of 70 degrees, with direction and axis of +1, makes up for the
            // large body tilt set just above.
            this.HeadModule.xoffset = 70.0f * toRadians;
            this.HeadModule.yoffset = 0.0f * toRadians;
            this.HeadModule.ydirection = 1;
            this.HeadModule.headAxis = 1;
            this.HeadModule.xmaximum = 70.0f;
            this.LUpperArm.field_78796_g = 0.0f * toRadians;
            this.LUpperArm.field_78795_f = 20.0f * toRadians;
            // The arms spread symmetrically, with Z at -30 degrees on the left and +30 on the
            // right and the forearms straight.
            this.LUpperArm.field_78808_h = -30.0f * toRadians;
            this.LLowerArm.field_78796_g = 0.0f * toRadians;
            this.LLowerArm.field_78795_f = 0.0f * toRadians;
            this.LLowerArm.field_78808_h = 0.0f * toRadians;
            this.RUpperArm.field_78796_g = 0.0f * toRadians;
            this.RUpperArm.field_78795_f = 20.0f * toRadians;
            this.RUpperArm.field_78808_h = 30.0f * toRadians;
            this.RLowerArm.field_78796_g = 0.0f * toRadians;
            this.RLowerArm.field_78795_f = 0.0f * toRadians;
            this.RLowerArm.field_78808_h = 0.0f * toRadians;
            this.RLeg.field_78795_f = 0.0f * toRadians;
            this.RLeg.field_78796_g = 0.0f * toRadians;
            this.RLeg.field_78808_h = 0.0f * toRadians;
            this.LLeg.field_78795_f = 0.0f * toRadians;
            this.LLeg.field_78796_g = 0.0f * toRadians;
            this.LLeg.field_78808_h = 0.0f * toRadians;
            // Both feet bend 60 degrees in X while the legs are zeroed. This also clears the foot
            // angles left by either idle pose.
            this.LFoot.field_78795_f = 60.0f * toRadians;
            this.LFoot.field_78796_g = 0.0f * toRadians;
            this.LFoot.field_78808_h = 0.0f * toRadians;
            this.RFoot.field_78795_f = 60.0f * toRadians;
            this.RFoot.field_78796_g = 0.0f * toRadians;
            this.RFoot.field_78808_h = 0.0f * toRadians;
            // The tail waves in X on ageInTicks / 6, and each segment lags the one before it by
            // 2/3 radian. At ageInTicks 0, Tail1 sits at -20 - 10 = -30 degrees. TailTip lags by
            // about 6.67 radians, a little more than one full cycle of 2π ≈ 6.28.
            this.Tail1.field_78795_f = -20.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f);
            this.Tail2.field_78795_f = -20.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f - 0.6666667f);
            // Zeroing Y from Tail2 onward removes the side sway left by the idle poses, so the
            // tail moves only up and down while travelling.
            this.Tail2.field_78796_g = 0.0f;
            this.Tail3.field_78795_f = -20.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f - 1.3333334f);
            this.Tail3.field_78796_g = 0.0f;
            this.Tail4.field_78795_f = -20.0f * toRadians - 10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f - 2.0f);
            this.Tail4.field_78796_g = 0.0f;
            // From Tail5 onward the -20 degree bias is dropped, so these segments swing ±10
            // degrees around straight instead of all bending to one side.
            this.Tail5.field_78795_f = -10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f - 2.6666667f);
            this.Tail5.field_78796_g = 0.0f;
            this.Tail6.field_78795_f = -10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f - 3.3333333f);
            this.Tail6.field_78796_g = 0.0f;
            this.Tail7.field_78795_f = -10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f - 4.0f);
            this.Tail7.field_78796_g = 0.0f;
            this.Tail8.field_78795_f = -10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f - 4.6666665f);
            this.Tail8.field_78796_g = 0.0f;
            this.Tail9.field_78795_f = -10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f - 5.3333335f);
            this.Tail9.field_78796_g = 0.0f;
            this.Tail10.field_78795_f = -10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f - 6.0f);
            this.Tail10.field_78796_g = 0.0f;
            this.TailTip.field_78795_f = -10.0f * toRadians * (float) Math.cos(ageInTicks / 6.0f - 6.6666665f);
            this.TailTip.field_78796_g = 0.0f;
            // Zeroes every tube angle the idle branch sets, so the tube chain straightens while
            // moving, whatever the head's Y angle.
            this.Tube2.field_78795_f = 0.0f;
            this.Tube3.field_78795_f = 0.0f;
            this.Tube4.field_78795_f = 0.0f;
            this.Tube5.field_78795_f = 0.0f;
            this.Tube6.field_78795_f = 0.0f;
            this.Tube7.field_78795_f = 0.0f;
            this.Tube8.field_78795_f = 0.0f;
            this.Tube2.field_78796_g = 0.0f;
            this.Tube3.field_78796_g = 0.0f;
            this.Tube6.field_78796_g = 0.0f;
            this.Tube7.field_78796_g = 0.0f;
            this.Tube4.field_78808_h = 0.0f;
            this.Tube5.field_78808_h = 0.0f;
            this.Tube6.field_78808_h = 0.0f;
        }
    }

    /**
     * Writes x, y and z into the part's X, Y and Z rotation fields in that order. Called once, in
     * the constructor, for Body.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }

}

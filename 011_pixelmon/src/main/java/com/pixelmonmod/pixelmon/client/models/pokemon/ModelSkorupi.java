/*
 * Builds a client-side Skorupi model from OBJ meshes and draws it. The constructor loads each mesh
 * and sets the part pivots. It links the head, four legs and the first tail segment to the body,
 * and chains five tail segments one after another. It then hands those parts to head, leg and
 * segmented-tail modules, gathered into a quadruped skeleton. Rendering calls the base class
 * first, then this model's own angle step, which is empty. Last it draws the body, and every other
 * part is drawn with it.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelSkorupi extends PixelmonModelBase {
    /**
     * Root part: every other renderer is reached from it through the child links made in the
     * constructor, so it is the only one drawn directly.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    /**
     * First of five tail segments; each later segment hangs off the one before it, so turning one
     * segment also moves every segment after it.
     */
    PixelmonModelRenderer Tail;
    PixelmonModelRenderer Tail2;
    PixelmonModelRenderer Tail3;
    PixelmonModelRenderer Tail4;
    PixelmonModelRenderer Tail5;
    public int ydirection;
    /**
     * Kept as a field, unlike the leg and tail modules, because rendering writes to it after
     * construction.
     */
    ModuleHead headModule;

    public ModelSkorupi() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        // Pivot of the root; the pivots set for the other parts below are offsets from this point,
        // because each becomes a descendant of the body.
        this.Body.func_78793_a(0.0F, 24.2F, 0.0F);
        this.Body.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiBody.obj"))));

        this.footFL = new PixelmonModelRenderer(this, 0, 0);
        this.footFL.func_78793_a(1.5F, 1.6F, 0.66F);
        this.footFL.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiFLLeg.obj"))));

        this.footFR = new PixelmonModelRenderer(this, 0, 0);
        this.footFR.func_78793_a(-1.5F, 1.6F, 0.66F);
        this.footFR.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiFRLeg.obj"))));

        this.footBL = new PixelmonModelRenderer(this, 0, 0);
        this.footBL.func_78793_a(1.5F, 1.6F, -1.25F);
        this.footBL.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiBLLeg.obj"))));

        this.footBR = new PixelmonModelRenderer(this, 0, 0);
        this.footBR.func_78793_a(-1.5F, 1.6F, -1.25F);
        this.footBR.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiBRLeg.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0F, 2.3F, 1.5F);
        this.head.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiHead.obj"))));

        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0.0F, 1.7F, -2.3F);
        this.Tail.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiTail1.obj"))));

        this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
        // Each later segment sits 1.7 further along negative z than its parent, so the fifth pivot
        // ends 4 × 1.7 = 6.8 behind the first, at z = -2.3 - 6.8 = -9.1 in the body frame.
        this.Tail2.func_78793_a(0.0F, 0.0F, -1.7F);
        this.Tail2.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiTail1.obj"))));

        this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail3.func_78793_a(0.0F, 0.0F, -1.7F);
        this.Tail3.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiTail1.obj"))));

        this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail4.func_78793_a(0.0F, 0.0F, -1.7F);
        this.Tail4.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiTail1.obj"))));

        this.Tail5 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail5.func_78793_a(0.0F, 0.0F, -1.7F);
        // Only the last segment uses the second tail mesh; the first four share one mesh file.
        this.Tail5.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiTail2.obj"))));

        // These links must exist before drawing: only the body is drawn, so a part left unlinked
        // would never appear.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.footFL);
        this.Body.func_78792_a(this.footFR);
        this.Body.func_78792_a(this.footBL);
        this.Body.func_78792_a(this.footBR);
        this.Body.func_78792_a(this.Tail);
        this.Tail.func_78792_a(this.Tail2);
        this.Tail2.func_78792_a(this.Tail3);
        this.Tail3.func_78792_a(this.Tail4);
        this.Tail4.func_78792_a(this.Tail5);

        float legspeed = 0.9F;
        float legRotationLimit = 0.8F;
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        // A half turn about x maps a child offset (y, z) to (-y, -z), so the head's +1.5 z and the
        // legs' +1.6 y appear mirrored when drawn.
        this.setRotation(this.Body, radians, 0.0F, 0.0F);

        // π/18 radians, that is 10 degrees, given to the tail module as its initial rotation.
        float initialRotation = 0.17453294F;

        this.headModule = new ModuleHead(this.head);
        // All four legs share one phase, the x axis, limit 0.8 and speed 0.9; only their part and
        // leg position differ.
        ModuleLeg leftLegModule = new ModuleLeg(this.footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(this.footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        ModuleLeg backLeft = new ModuleLeg(this.footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        ModuleLeg backRight = new ModuleLeg(this.footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);

        ModelRenderer[] tailArgs = { this.Tail, this.Tail2, this.Tail3, this.Tail4, this.Tail5 };
        ModuleTailSegmented tailModule = new ModuleTailSegmented(this.Body, 0, 0.0F, initialRotation,
                1.5F, 0.09F, 0.0F, tailArgs);

        // Stored in the inherited skeleton field; the leg and tail modules are reachable only
        // through it.
        this.skeleton = new SkeletonQuadruped(this.Body, this.headModule, leftLegModule,
                rightLegModule, backLeft, backRight, tailModule);

        this.scale = 1.0F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch, float scaleFactor) {
        // The base class runs before the local angle step, so any angle set in setRotationAngles
        // would override, for this draw, what the base left on the same part.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // Drawing the body draws its children recursively, so the head, legs and all five tail
        // segments follow the body's half turn.
        this.Body.func_78785_a(scaleFactor);
        // Set after drawing on every call; the value never changes, so repeat calls only rewrite
        // the same -1.
        this.headModule.ydirection = -1;
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Has an empty body, so the call during rendering leaves every part's angles as they were.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                                  float headPitch, float scaleFactor) {
    }
}

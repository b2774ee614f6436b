/*
 * Builds a client-side model from OBJ meshes: a body, a head, four legs and a five-part tail, all
 * hung from one root renderer so that drawing the body draws the whole tree. The constructor sets
 * each part's pivot and the parent-child links. It then hands the parts to a head module, four leg
 * modules and a segmented tail module, which are bundled into a quadruped skeleton stored on the
 * base class. The render override draws the body tree at the given scale, after calling a
 * setRotationAngles hook whose body is empty.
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

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelSkorupi extends PixelmonModelBase {
    /**
     * Root of the part tree; every other renderer is attached to it, directly or through the tail
     * chain, so it is the only one rendered explicitly.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;

    /**
     * The tail segments form a chain, each a child of the one before, so a rotation on one segment
     * carries every segment after it.
     */
    PixelmonModelRenderer Tail;
    PixelmonModelRenderer Tail2;
    PixelmonModelRenderer Tail3;
    PixelmonModelRenderer Tail4;
    PixelmonModelRenderer Tail5;

    public int ydirection;

    /**
     * Kept as a field, unlike the leg and tail modules, because the render method writes its
     * ydirection on every call.
     */
    ModuleHead headModule;

    public ModelSkorupi() {
        // Texture size of 64 by 32 for this model.
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0f, 24.2f, 0.0f);
        this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiBody.obj"))));
        this.footFL = new PixelmonModelRenderer(this, 0, 0);
        // The legs mirror each other by the sign of x (1.5 left, -1.5 right); the front pair sits
        // at z 0.66 and the back pair at z -1.25, all relative to the body pivot.
        this.footFL.func_78793_a(1.5f, 1.6f, 0.66f);
        this.footFL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiFLLeg.obj"))));
        this.footFR = new PixelmonModelRenderer(this, 0, 0);
        this.footFR.func_78793_a(-1.5f, 1.6f, 0.66f);
        this.footFR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiFRLeg.obj"))));

        this.footBL = new PixelmonModelRenderer(this, 0, 0);
        this.footBL.func_78793_a(1.5f, 1.6f, -1.25f);
        this.footBL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiBLLeg.obj"))));
        this.footBR = new PixelmonModelRenderer(this, 0, 0);
        this.footBR.func_78793_a(-1.5f, 1.6f, -1.25f);
        this.footBR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiBRLeg.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0f, 2.3f, 1.5f);
        this.head.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiHead.obj"))));
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        // The tail root sits 2.3 behind the body pivot, and each later segment adds -1.7 on z, so
        // the pivots fall at z -2.3, -4.0, -5.7, -7.4 and -9.1 relative to the body.
        this.Tail.func_78793_a(0.0f, 1.7f, -2.3f);
        this.Tail.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiTail1.obj"))));
        this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail2.func_78793_a(0.0f, 0.0f, -1.7f);
        this.Tail2.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiTail1.obj"))));

        this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail3.func_78793_a(0.0f, 0.0f, -1.7f);
        this.Tail3.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiTail1.obj"))));

        this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail4.func_78793_a(0.0f, 0.0f, -1.7f);
        this.Tail4.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiTail1.obj"))));
        // The first four segments share one mesh; only Tail5 loads a separate end mesh.
        this.Tail5 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail5.func_78793_a(0.0f, 0.0f, -1.7f);
        this.Tail5.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/skorupi/SkorupiTail2.obj"))));

        // Attaching the parts as children makes their pivots and rotations relative to Body, and
        // rendering Body later draws them all.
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

        float legspeed = 0.9f;
        float legRotationLimit = 0.8f;
        int degrees = 180;
        // Math.toRadians(180) gives pi, so the body, and through it every child, is turned half a
        // turn about x before any module moves it.
        setRotation(Body, (float) Math.toRadians(degrees), 0.0F, 0.0F);
        // About 0.1745, which read as radians is roughly ten degrees; it is passed to the tail
        // module below.
        float initialRotation = 0.17453294F;

        headModule = new ModuleHead(head);
        // All four legs use the same phase, x-axis swing, limit of 0.8 and speed of 0.9; they
        // differ only in the leg slot and the renderer they move.
        ModuleLeg leftLegModule = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backLeft = new ModuleLeg(footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backRight = new ModuleLeg(footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        // Lists the segments from root to tip, the same order as the parent chain built above.
        ModelRenderer[] tailArgs = {Tail, Tail2, Tail3, Tail4,Tail5};
        ModuleTailSegmented tailModule = new ModuleTailSegmented(Body, 0, 0, initialRotation, 1.5f, 0.09f, 0, tailArgs);

        skeleton = new SkeletonQuadruped(Body, headModule, leftLegModule, rightLegModule, backLeft, backRight, tailModule);
        scale = 1f;

    }

    @Override
    public void func_78088_a(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        // The base class runs first, then the rotation hook, and the body tree is drawn last with
        // the angles as they stand.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.Body.func_78785_a(scale);
        // Set after drawing, so the value takes effect from the next call onward; the first frame
        // uses whatever the module held before.
        headModule.ydirection = -1;
    }

    /**
     * Overwrites all three angles of the given part at once, in radians; in this class it is used
     * only for the body's initial flip.
     */
    private void setRotation(final PixelmonModelRenderer model, final float x, final float y, final float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Called on every render with the same arguments as the render call, but its body is empty, so
     * it changes no angles.
     */
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
    }
}

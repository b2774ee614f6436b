/*
 * Assembles a fish model from six OBJ meshes. The body carries the tail and the first segment of
 * each fin, and each second fin segment hangs from the first, so moving a first segment carries
 * its outer segment with it. The constructor turns the body upside down and drives the two first
 * fin segments and the tail through the fin and tail modules of a fish skeleton. Each render runs
 * the superclass step and setRotationAngles, draws the body with its children, then moves the body
 * pivot with f2 and sets the scale.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.fish.ModuleFin;
import com.pixelmonmod.pixelmon.client.models.animations.fish.ModuleTailFish;
import com.pixelmonmod.pixelmon.client.models.animations.fish.SkeletonFish;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelCarvanha extends PixelmonModelBase {

    PixelmonModelRenderer Body;
    PixelmonModelRenderer LFin1;
    PixelmonModelRenderer LFin2;
    PixelmonModelRenderer RFin1;
    PixelmonModelRenderer RFin2;
    PixelmonModelRenderer Tail;

    public ModelCarvanha() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 20.0F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/carvanha/CarvanhaBody.obj"))));
        this.LFin1 = new PixelmonModelRenderer(this, 0, 0);
        // The first fin segments sit either side of the body pivot at x ±0.5. The second segments
        // are offset ±2.4 from those first segments, not from the body.
        this.LFin1.func_78793_a(0.5F, 4.66F, 0.3F);
        this.LFin1.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/carvanha/CarvanhaLFin1.obj"))));
        this.LFin2 = new PixelmonModelRenderer(this, 0, 0);
        this.LFin2.func_78793_a(2.4F, 0.0F, -0.4F);
        this.LFin2.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/carvanha/CarvanhaLFin2.obj"))));
        this.RFin1 = new PixelmonModelRenderer(this, 0, 0);
        this.RFin1.func_78793_a(-0.5F, 4.66F, 0.3F);
        this.RFin1.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/carvanha/CarvanhaRFin1.obj"))));
        this.RFin2 = new PixelmonModelRenderer(this, 0, 0);
        this.RFin2.func_78793_a(-2.4F, 0.0F, -0.4F);
        this.RFin2.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/carvanha/CarvanhaRFin2.obj"))));
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0.0F, 4.675F, -2.06F);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/carvanha/CarvanhaTail.obj"))));
        this.Body.func_78792_a(this.LFin1);
        this.Body.func_78792_a(this.RFin1);
        // Only the first segments get fin modules, so the second segments move only as their
        // parents move.
        this.LFin1.func_78792_a(this.LFin2);
        this.RFin1.func_78792_a(this.RFin2);
        this.Body.func_78792_a(this.Tail);

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(Body, radians, 0f, 0f);
        // Both fins use the same arguments, 90, 0.5 and 0.5, and differ only in the arm side.
        ModuleFin LFinModule = new ModuleFin(LFin1, EnumArm.Left, 90f, 0.5F, 0.5f);
        ModuleFin RFinModule = new ModuleFin(RFin1, EnumArm.Right, 90f, 0.5F, 0.5f);
        ModuleTailFish TailModule = new ModuleTailFish(Tail, 0.0F, 0.25F, 0.25f);
        this.skeleton = new SkeletonFish(Body, null, LFinModule, RFinModule, null, null, TailModule);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scaleFactor) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, scaleFactor);
        this.setRotationAngles(f, f1, f2, f3, f4, scaleFactor);
        Body.func_78785_a(scaleFactor);
        // Sets the pivot for the next frame, since drawing has already happened. With y =
        // -2·cos(0.1·f2) + 23.4, f2 = 0 gives 21.4, and f2 ≈ 31.4 (0.1·f2 = π) gives 25.4. The
        // cycle repeats every 2π/0.1 ≈ 62.8 of f2.
        Body.func_78793_a(0.0F, -2.0F * MathHelper.func_76134_b((float)(f2*0.1F)) + 23.4F, 0.0F);
        // The scale is set here rather than in the constructor, so 1.2 takes hold only after the
        // first render.
        this.scale = 1.2f;
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
    }
}

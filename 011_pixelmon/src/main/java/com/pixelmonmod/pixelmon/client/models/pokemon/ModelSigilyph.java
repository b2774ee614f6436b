/*
 * Builds a model from six OBJ meshes (body, two arms, two wings, tail), letting a bird skeleton
 * handle the wings while the other motion is computed by hand. The constructor positions each
 * part, passes the five non-body parts to Body.func_78792_a, turns Body by 180 degrees on x, and
 * wraps only the wings in ModuleWing. Each render pass calls the base render, the empty
 * setRotationAngles and Body.func_78785_a. It then resets scale and recomputes Body's position and
 * the arm and tail angles from ageInTicks.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.bird.EnumWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.ModuleWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelSigilyph extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer wingL;
    PixelmonModelRenderer wingR;
    PixelmonModelRenderer Tail;

    public ModelSigilyph() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sigilyph/SigilyphBody.obj"))));
        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        // Arms and wings mirror across x: ±2.2 for the arms and ±1.84 for the wings. The tail has
        // the lowest y of the parts at 10.6.
        this.LArm.func_78793_a(2.2F, 12.0F, 0.0F);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sigilyph/SigilyphLArm.obj"))));
        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-2.2F, 12.0F, 0.0F);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sigilyph/SigilyphRArm.obj"))));
        this.wingL = new PixelmonModelRenderer(this, 0, 0);
        this.wingL.func_78793_a(1.84F, 15.3F, 0.0F);
        this.wingL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sigilyph/SigilyphLWing.obj"))));
        this.wingR = new PixelmonModelRenderer(this, 0, 0);
        this.wingR.func_78793_a(-1.84F, 15.3F, 0.0F);
        this.wingR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sigilyph/SigilyphRWing.obj"))));
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0.0F, 10.6F, 0.0F);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/sigilyph/SigilyphTail.obj"))));
        this.Body.func_78792_a(this.Tail);
        this.Body.func_78792_a(this.LArm);
        this.Body.func_78792_a(this.RArm);
        this.Body.func_78792_a(this.wingL);
        this.Body.func_78792_a(this.wingR);
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        // 180 degrees becomes π. setRotation stores it as Body's x value and zeroes y and z.
        this.setRotation(this.Body, radians, 0.0F, 0.0F);

        // Both wings pass identical numbers (0.0F, 0.1F, 0.35F) and differ only in EnumWing and
        // part. Change both together to keep them matched.
        ModuleWing LWing = new ModuleWing(wingL, EnumWing.Left, 0.0F, 0.1F, 0.35F);
        ModuleWing RWing = new ModuleWing(wingR, EnumWing.Right, 0.0F, 0.1F, 0.35F);
        // Only the wing slots are filled. The arms and tail stay out of the skeleton and are set
        // by hand in the render method.
        this.skeleton = new SkeletonBird(this.Body, null, LWing, RWing, null, null, null);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.Body.func_78785_a(scaleFactor);
        // Everything from here runs after Body.func_78785_a in the same pass. scale is reassigned
        // on every pass, and the constructor never sets it, so the first pass starts with whatever
        // value the base class holds.
        this.scale = 1.1F;
        // Body's y becomes 24 - 0.75 * func_76134_b(ageInTicks * 0.1F). x and z stay 0, and 24.0F
        // matches the constructor's position.
        this.Body.func_78793_a(0.0F, -0.75F * MathHelper.func_76134_b(ageInTicks * 0.1F) + 24.0F, 0.0F);
        // func_76134_b of 35 degrees in radians is a fixed factor. The part that changes with
        // ageInTicks is func_76134_b(ageInTicks * 0.095F), scaled by 0.15 and by 3.1415927F *
        // 0.25F, which is π/4.
        this.LArm.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.15F * MathHelper.func_76134_b(ageInTicks * 0.095F) * 3.1415927F * 0.25F;
        // RArm gets the exact negation of LArm's value, so the two arms always take opposite
        // field_78808_h values.
        this.RArm.field_78808_h = -MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.15F * MathHelper.func_76134_b(ageInTicks * 0.095F) * 3.1415927F * 0.25F;
        // The tail's two angles use separate rates (0.1 and 0.14) and factors (0.1 and 0.07), so
        // each follows ageInTicks at its own speed. field_78808_h and field_78795_f are the z and
        // x fields that setRotation writes.
        this.Tail.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.1F * MathHelper.func_76134_b(ageInTicks * 0.1F) * 3.1415927F * 0.25F;
        this.Tail.field_78795_f = MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.07F * MathHelper.func_76134_b(ageInTicks * 0.14F) * 3.1415927F * 0.25F;
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Empty, so calling it from the render method has no effect.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }
}

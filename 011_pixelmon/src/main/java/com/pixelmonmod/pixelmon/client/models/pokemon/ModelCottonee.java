/*
 * Builds a three-part model from OBJ meshes (a body and two leaves) and animates it every frame
 * with cosine functions of ageInTicks alone. The constructor attaches both leaves to the body,
 * turns the body 180 degrees about x and gives it to a SkeletonBird. The frame method then sets
 * the scale, calls func_78785_a on Body and writes a bobbing height and sway angles. Limb and head
 * inputs have no effect.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelCottonee extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LLeaf;
    PixelmonModelRenderer RLeaf;

    public ModelCottonee() {
        field_78090_t = 64;
        field_78089_u = 32;
        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0F, 24.1F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/cottonee/CottoneeBody.obj"))));
        LLeaf = new PixelmonModelRenderer(this, 0, 0);
        // The leaf offsets of 2.2 and -2.2 on x mirror each other, so the two leaves sit
        // symmetrically about the body's centre.
        LLeaf.func_78793_a(2.2F, 3.3F, 0.0F);
        LLeaf.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/cottonee/CottoneeLLeaf.obj"))));
        RLeaf = new PixelmonModelRenderer(this, 0, 0);
        RLeaf.func_78793_a(-2.2F, 3.3F, 0.0F);
        RLeaf.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/cottonee/CottoneeRLeaf.obj"))));
        Body.func_78792_a(LLeaf);
        Body.func_78792_a(RLeaf);
        // A half turn of 180 degrees gives about 3.1416 radians. It goes into the x slot, while y
        // and z stay 0.
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0.0F, 0.0F);
        // Body is the only part the skeleton receives. The other six arguments are null.
        this.skeleton = new SkeletonBird(Body, null, null, null, null, null, null);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // setRotationAngles has an empty body, so this call changes nothing.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.scale = 0.8F;
        Body.func_78785_a(scaleFactor);
        // This replaces the constructor's height of 24.1. With cos ranging from -1 to 1, y moves
        // between 14.5 and 15.5, over a period of 2π/0.075, about 84 ticks.
        Body.func_78793_a(0.0F, (-0.5F * MathHelper.func_76134_b(ageInTicks * 0.075F)) + 15.0F, 0.0F);
        // This overwrites the z value of 0 that setRotation wrote. The amplitude is
        // cos(35°)·0.2·π·0.25 ≈ 0.819·0.2·0.785 ≈ 0.129 rad, with a period of about 126 ticks.
        Body.field_78808_h = (MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.2F) * MathHelper.func_76134_b(ageInTicks * 0.05F) * 3.1415927F
                * 0.25F;
        // The leaves use twice the body's rate (0.1), so they complete a swing about every 63
        // ticks.
        LLeaf.field_78808_h = (MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.2F) * MathHelper.func_76134_b(ageInTicks * 0.1F) * 3.1415927F
                * 0.25F;
        // The leading minus makes the right leaf swing opposite to the left one.
        RLeaf.field_78808_h = (-MathHelper.func_76134_b((float) Math.toRadians(35.0D)) * 0.2F) * MathHelper.func_76134_b(ageInTicks * 0.1F) * 3.1415927F
                * 0.25F;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
}

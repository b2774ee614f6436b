/*
 * Builds a two-part model from OBJ files: Body, plus a Cover part at transparency 0.5 that is
 * handed to Body through func_78792_a. The constructor turns Body by π through field_78795_f and
 * gives it a SkeletonBase with no limb modules. Each draw runs the superclass draw, then the empty
 * func_78087_a, then draws Body. Only after that does it set scale, Body's height and
 * field_78796_g, so those values take effect from the next draw onward.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.SkeletonBase;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelSolosis extends PixelmonModelBase {

    PixelmonModelRenderer Body;
    PixelmonModelRenderer Cover;

    public ModelSolosis() {
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        // Height 21 is used only for the first draw; every later draw uses the height written at
        // the end of the previous draw.
        Body.func_78793_a(0F, 21F, 0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/solosis/SolosisBody.obj"))));

        Cover = new PixelmonModelRenderer(this, 0, 0);
        Cover.func_78793_a(0F, 0F, 0F);
        Cover.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/solosis/SolosisCover.obj"))));
        Cover.setTransparent(0.5F);

        Body.func_78792_a(Cover);

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        // field_78796_g starts at 0 here and is first set to π/2 at the end of the first draw.
        setRotation(Body, radians, 0F, 0F);
        skeleton = new SkeletonBase(Body);


    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);

        func_78087_a(f, f1, f2, f3, f4, f5, entity);
        Body.func_78785_a(f5);
        scale = 0.8F;
        // The new height is 15 - 0.5 times func_76134_b(f2 * 0.1). For example, a result of 1
        // gives 14.5 and a result of -1 gives 15.5, so the height moves as f2 changes.
        Body.func_78793_a(0F, -0.5F*MathHelper.func_76134_b(f2*0.1F)+15F, 0F);
        Body.field_78796_g = (float)Math.PI/2F;
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * The empty body means the call in func_78088_a changes no part angles in this class.
     */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
    }

}

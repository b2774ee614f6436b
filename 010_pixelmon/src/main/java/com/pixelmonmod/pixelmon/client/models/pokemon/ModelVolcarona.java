/*
 * Assembles a Volcarona model from five OBJ meshes in the volcarona model folder and animates its
 * wings through a bird skeleton. The constructor builds a two-level part tree: Body above the two
 * wings, and each wing above one back piece. It then turns Body 180 degrees and stores a
 * SkeletonBird holding the two wing modules. Each render runs the base-class render and the empty
 * setRotationAngles hook, and draws Body. It then resets Body's func_78793_a position from
 * ageInTicks and sets scale.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.bird.EnumWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.ModuleWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelVolcarona extends PixelmonModelBase {

    PixelmonModelRenderer Body;
    PixelmonModelRenderer LeftWing;
    PixelmonModelRenderer RightWing;
    PixelmonModelRenderer BackL;
    PixelmonModelRenderer BackR;

    public ModelVolcarona() {
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0F, 24.0F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/volcarona/VolcaronaBody.obj"))));

        LeftWing = new PixelmonModelRenderer(this, 0, 0);
        LeftWing.func_78793_a(2.2F, 9.5F, -3.3F);
        LeftWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/volcarona/VolcaronaLWing.obj"))));

        RightWing = new PixelmonModelRenderer(this, 0, 0);
        RightWing.func_78793_a(-2.2F, 9.5F, -3.3F);
        RightWing.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/volcarona/VolcaronaRWing.obj"))));

        BackL = new PixelmonModelRenderer(this, 0, 0);
        // BackL uses x -0.36 and BackR 0.36, which are the opposite signs to LeftWing at 2.2 and
        // RightWing at -2.2.
        BackL.func_78793_a(-0.36F, 0.83F, -0.84F);
        BackL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/volcarona/VolcaronaBackL.obj"))));

        BackR = new PixelmonModelRenderer(this, 0, 0);
        BackR.func_78793_a(0.36F, 0.83F, -0.84F);
        BackR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/volcarona/VolcaronaBackR.obj"))));

        Body.func_78792_a(LeftWing);
        Body.func_78792_a(RightWing);
        // The back pieces go to the wings' func_78792_a rather than Body's, forming the second
        // level of the tree.
        LeftWing.func_78792_a(BackL);
        RightWing.func_78792_a(BackR);

        int i = 180;
        float f = (float) Math.toRadians(i);
        setRotation(Body, f, 0, 0);

        // Both wing modules get the same three numeric arguments, so they differ only by EnumWing
        // side.
        ModuleWing LWing = new ModuleWing(LeftWing, EnumWing.Left, 0, 0.08F, 0.1F);
        ModuleWing RWing = new ModuleWing(RightWing, EnumWing.Right, 0, 0.08F, 0.1F);

        this.skeleton = new SkeletonBird(Body, null, LWing, RWing, null, null, null);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.Body.func_78785_a(scaleFactor);
        // This runs after Body is drawn, so the position set here is the one Body holds going into
        // the next call. The y value is 24 plus twice func_76134_b of ageInTicks times 0.1; for
        // example, at ageInTicks 50 it is 24 plus 2 × func_76134_b(5).
        this.Body.func_78793_a(0f, 2 * (MathHelper.func_76134_b(ageInTicks * 0.1F)) + 24f, 0f);
        // scale is set to 1.4 on every call, after Body has already been drawn.
        this.scale = 1.4f;
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {

    }
}

/*
 * Builds and draws a fish-style model from OBJ meshes: a body, two fins made of two pieces each,
 * and a tail. The constructor puts each outer fin under its inner fin and turns Body half a turn
 * through its x angle. The inner fins and the tail go into fin and tail modules, which a
 * SkeletonFish rooted at Body receives. Each render call runs the base render and draws through
 * Body. It then rewrites Body's vertical offset from ageInTicks and sets scale to 1.2.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.fish.ModuleFin;
import com.pixelmonmod.pixelmon.client.models.animations.fish.ModuleTailFish;
import com.pixelmonmod.pixelmon.client.models.animations.fish.SkeletonFish;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelCarvanha extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LFin1;
    PixelmonModelRenderer LFin2;
    PixelmonModelRenderer RFin1;
    PixelmonModelRenderer RFin2;
    PixelmonModelRenderer Tail;

    public ModelCarvanha()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        // A y of 20.0 is only the starting offset. func_78088_a overwrites Body's position after
        // every draw.
        this.Body.func_78793_a(0.0F, 20.0F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/carvanha/CarvanhaBody.obj"))));
        this.LFin1 = new PixelmonModelRenderer(this, 0, 0);
        // The inner fins sit at x ±0.5 and the outer pieces at x ±2.4, so the left and right fins
        // are mirror images in x.
        this.LFin1.func_78793_a(0.5F, 4.66F, 0.3F);
        this.LFin1.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/carvanha/CarvanhaLFin1.obj"))));
        this.LFin2 = new PixelmonModelRenderer(this, 0, 0);
        this.LFin2.func_78793_a(2.4F, 0.0F, -0.4F);
        this.LFin2.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/carvanha/CarvanhaLFin2.obj"))));
        this.RFin1 = new PixelmonModelRenderer(this, 0, 0);
        this.RFin1.func_78793_a(-0.5F, 4.66F, 0.3F);
        this.RFin1.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/carvanha/CarvanhaRFin1.obj"))));
        this.RFin2 = new PixelmonModelRenderer(this, 0, 0);
        this.RFin2.func_78793_a(-2.4F, 0.0F, -0.4F);
        this.RFin2.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/carvanha/CarvanhaRFin2.obj"))));
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0.0F, 4.675F, -2.06F);
        this.Tail.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/carvanha/CarvanhaTail.obj"))));
        this.Body.func_78792_a(this.LFin1);
        this.Body.func_78792_a(this.RFin1);
        // LFin2 and RFin2 go to the inner fins rather than to Body. They are not given to any
        // module themselves.
        this.LFin1.func_78792_a(this.LFin2);
        this.RFin1.func_78792_a(this.RFin2);
        this.Body.func_78792_a(this.Tail);

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        // Math.toRadians(180) is π, a half turn set through the x argument of setRotation.
        this.setRotation(this.Body, radians, 0.0F, 0.0F);

        // Both fin modules take the same numbers, 90, 0.5 and 0.5, and differ only in their
        // EnumArm side.
        ModuleFin LFinModule = new ModuleFin(this.LFin1, EnumArm.Left, 90f, 0.5f, 0.5f);
        ModuleFin RFinModule = new ModuleFin(this.RFin1, EnumArm.Right, 90f, 0.5f, 0.5f);
        // The tail module takes 0 followed by 0.25 twice, half the two trailing values the fins
        // use.
        ModuleTailFish TailModule = new ModuleTailFish(this.Tail, 0f, 0.25f, 0.25f);
        // SkeletonFish gets null in the second, fifth and sixth slots. Only the two fin modules
        // and the tail module are supplied.
        this.skeleton = new SkeletonFish(this.Body, null, LFinModule, RFinModule, null, null, TailModule);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float renderScale)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, renderScale);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, renderScale);
        // Body is the only part drawn directly. The fins and tail reach the draw through the parts
        // they were passed to in the constructor.
        this.Body.func_78785_a(renderScale);
        // The vertical offset is −2 × func_76134_b(ageInTicks × 0.1) + 23.4. Because it is written
        // after the draw above, each draw uses the offset from the previous call, and the first
        // draw uses the constructor's y of 20.0.
        this.Body.func_78793_a(0.0F, -2.0F * MathHelper.func_76134_b(ageInTicks * 0.1F) + 23.4F, 0.0F);

        // scale is assigned on every render rather than in the constructor, so it holds 1.2 only
        // once the first render call has run.
        this.scale = 1.2F;
    }

    /**
     * Writes x, y and z into field_78795_f, field_78796_g and field_78808_h, replacing the earlier
     * values.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float renderScale)
    {

    }
}

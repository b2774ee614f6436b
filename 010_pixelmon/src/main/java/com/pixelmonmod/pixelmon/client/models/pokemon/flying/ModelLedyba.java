/*
 * Builds a flying Ledyba model from eleven OBJ parts attached to one Body renderer, and moves them
 * on each render call from the par4 argument. The constructor loads and positions each part, hands
 * it to Body, flips Body by π about x, and wraps the head and the back wings in modules for a
 * SkeletonBird. func_78088_a runs the base-class step and draws Body with par7. After that it
 * writes Body's height, the leg angles in field_78808_h and the wing angles in field_78795_f.
 * Because drawing comes first, the values written in one call are the ones the next call draws
 * with.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.bird.EnumWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.ModuleWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelLedyba extends PixelmonModelBase {

    /**
     * Body is the root of the part tree. The other eleven renderers are created in the constructor
     * and passed to Body, and func_78088_a draws only Body directly.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    PixelmonModelRenderer footML;
    PixelmonModelRenderer footMR;
    PixelmonModelRenderer WingFL;
    PixelmonModelRenderer WingFR;
    PixelmonModelRenderer WingBL;
    PixelmonModelRenderer WingBR;

    public ModelLedyba() {
        field_78090_t = 64;
        field_78089_u = 32;

        // Body is built with a name instead of the two zeros the other parts get. The position set
        // on the next line is replaced on every render by func_78088_a.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0F, 24.13F, 0F);
        this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaBody.obj"))));


        // Each left/right pair of parts differs only in the sign of its first coordinate, e.g.
        // 0.65F and -0.65F for the front legs.
        this.footFL = new PixelmonModelRenderer(this, 0, 0);
        this.footFL.func_78793_a(0.65F, 2.25F, -0.08F);
        this.footFL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaFLLeg.obj"))));

        this.footFR = new PixelmonModelRenderer(this, 0, 0);
        this.footFR.func_78793_a(-0.65F, 2.25F, -0.08F);
        this.footFR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaFRLeg.obj"))));

        this.footBL = new PixelmonModelRenderer(this, 0, 0);
        this.footBL.func_78793_a(0.7F, 1.67F, -1.22F);
        this.footBL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaBLLeg.obj"))));

        this.footBR = new PixelmonModelRenderer(this, 0, 0);
        this.footBR.func_78793_a(-0.7F, 1.67F, -1.22F);
        this.footBR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaBRLeg.obj"))));

        this.footML = new PixelmonModelRenderer(this, 0, 0);
        this.footML.func_78793_a(0.9F, 1.89F, -0.66F);
        this.footML.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaMLLeg.obj"))));

        this.footMR = new PixelmonModelRenderer(this, 0, 0);
        this.footMR.func_78793_a(-0.9F, 1.89F, -0.66F);
        this.footMR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaMRLeg.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0F, 2.7F, 0.2F);
        this.head.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaHead.obj"))));

        // The front wings share one position and get no module or transparency, so only
        // func_78088_a moves them.
        this.WingFL = new PixelmonModelRenderer(this, 0, 0);
        this.WingFL.func_78793_a(0F, 2.74F, -0.42F);
        this.WingFL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaFLWing.obj"))));

        this.WingFR = new PixelmonModelRenderer(this, 0, 0);
        this.WingFR.func_78793_a(0F, 2.74F, -0.42F);
        this.WingFR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaFRWing.obj"))));

        this.WingBL = new PixelmonModelRenderer(this, 0, 0);
        this.WingBL.func_78793_a(0.24F, 2.645F, 0.1F);
        // Only the back wings are made partly transparent, both with 0.9F.
        this.WingBL.setTransparent(0.9F);
        this.WingBL.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaBLWing.obj"))));

        this.WingBR = new PixelmonModelRenderer(this, 0, 0);
        this.WingBR.func_78793_a(-0.24F, 2.645F, 0.1F);
        this.WingBR.setTransparent(0.9F);
        this.WingBR.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation(
                "pixelmon:models/ledyba/flying/LedybaBRWing.obj"))));

        // Every part goes through Body's func_78792_a. func_78088_a draws only Body directly, so a
        // renderer created above but left out here would not be drawn by that call.
        this.Body.func_78792_a(head);
        this.Body.func_78792_a(footFL);
        this.Body.func_78792_a(footBL);
        this.Body.func_78792_a(footML);
        this.Body.func_78792_a(footFR);
        this.Body.func_78792_a(footMR);
        this.Body.func_78792_a(footBR);
        this.Body.func_78792_a(WingFL);
        this.Body.func_78792_a(WingFR);
        this.Body.func_78792_a(WingBL);
        this.Body.func_78792_a(WingBR);

        float legspeed = 0.3f;
        float legRotationLimit = 0.6f;
        int degrees = 180;
        // 180 degrees becomes π (about 3.1416) radians. setRotation writes it to Body's
        // field_78795_f and sets the other two fields to zero.
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0F, 0F);

        // Only the head and the back wings get modules. Both ModuleWing instances take the same
        // three numbers and differ only in their EnumWing side.
        ModuleHead headModule = new ModuleHead(head);
        ModuleWing LWing = new ModuleWing(WingBL, EnumWing.Left, 0, 0.01f, 0.005f);
        ModuleWing RWing = new ModuleWing(WingBR, EnumWing.Right, 0, 0.01f, 0.005f);

        // SkeletonBird takes Body, the head module and both wing modules, with its last three
        // slots null.
        this.skeleton = new SkeletonBird(this.Body, headModule, LWing, RWing, null, null, null);
    }

    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        // The base-class step runs first with all seven arguments. Body is then drawn with par7
        // before any position or angle below is written.
        super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, par7);
        this.setRotationAngles(par2, par3, par4, par5, par6, par7);
        this.Body.func_78785_a(par7);
        // scale is set after Body is drawn, so the first call draws with whatever value scale held
        // before it.
        this.scale = 4f;
        // Body's height follows par4: it is 22F plus -0.75F times func_76134_b(par4 * 0.1F). This
        // replaces the 24.13F set in the constructor.
        this.Body.func_78793_a(0F, (-0.75F) * MathHelper.func_76134_b(par4 * 0.1F) + 22F, 0F);
        // All six legs share one magnitude: the constant func_76134_b(35° in radians) * 0.15F * π
        // * 0.25F, scaled by func_76134_b(par4 * 0.095F). Left legs take it as is and right legs
        // take it negated, so each pair mirrors in field_78808_h.
        this.footFL.field_78808_h = ((MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.15F * MathHelper.func_76134_b(par4 * 0.095F) * (float) Math.PI) * 0.25F);
        this.footFR.field_78808_h = ((-MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.15F * MathHelper.func_76134_b(par4 * 0.095F) * (float) Math.PI) * 0.25F);
        this.footML.field_78808_h = ((MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.15F * MathHelper.func_76134_b(par4 * 0.095F) * (float) Math.PI) * 0.25F);
        this.footMR.field_78808_h = ((-MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.15F * MathHelper.func_76134_b(par4 * 0.095F) * (float) Math.PI) * 0.25F);
        this.footBL.field_78808_h = ((MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.15F * MathHelper.func_76134_b(par4 * 0.095F) * (float) Math.PI) * 0.25F);
        this.footBR.field_78808_h = ((-MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.15F * MathHelper.func_76134_b(par4 * 0.095F) * (float) Math.PI) * 0.25F);
        // The front wings use the same formula in field_78795_f with no sign flip, so both sides
        // turn the same way at the same rate.
        this.WingFL.field_78795_f = ((MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.15F * MathHelper.func_76134_b(par4 * 0.095F) * (float) Math.PI) * 0.25F);
        this.WingFR.field_78795_f = ((MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.15F * MathHelper.func_76134_b(par4 * 0.095F) * (float) Math.PI) * 0.25F);
        // The back wings swap 0.095F for 4F, so their term changes about 42 times as fast with
        // par4 (4 / 0.095 ≈ 42.1). Both sides still get equal values.
        this.WingBL.field_78795_f = ((MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.15F * MathHelper.func_76134_b(par4 * 4F) * (float) Math.PI) * 0.25F);
        this.WingBR.field_78795_f = ((MathHelper.func_76134_b((float) Math.toRadians(35)) * 0.15F * MathHelper.func_76134_b(par4 * 4F) * (float) Math.PI) * 0.25F);
    }

    /**
     * Writes x, y and z to field_78795_f, field_78796_g and field_78808_h, in that order. In this
     * class it is used only by the constructor to flip Body.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }


    public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6) {

    }

}

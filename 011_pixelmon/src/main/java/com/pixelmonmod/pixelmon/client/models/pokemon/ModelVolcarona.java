/*
 * Builds a flying model from five OBJ meshes arranged as a tree. Body is the root, each wing hangs
 * from Body, and each back piece hangs from its own wing, so drawing Body draws all five and
 * moving a wing carries its back piece with it. The two wings are wrapped in wing modules and
 * passed, with Body, to a bird skeleton stored in skeleton. Each render runs the base render and
 * the empty setRotationAngles, then draws the tree. After that it moves Body's pivot for the
 * bobbing and sets the scale.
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

public class ModelVolcarona extends PixelmonModelBase {

    PixelmonModelRenderer Body;
    PixelmonModelRenderer LeftWing;
    PixelmonModelRenderer RightWing;
    PixelmonModelRenderer BackL;
    PixelmonModelRenderer BackR;

    public ModelVolcarona() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/volcarona/VolcaronaBody.obj"))));
        this.LeftWing = new PixelmonModelRenderer(this, 0, 0);
        this.LeftWing.func_78793_a(2.2F, 9.5F, -3.3F);
        this.LeftWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/volcarona/VolcaronaLWing.obj"))));
        this.RightWing = new PixelmonModelRenderer(this, 0, 0);
        this.RightWing.func_78793_a(-2.2F, 9.5F, -3.3F);
        this.RightWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/volcarona/VolcaronaRWing.obj"))));
        this.BackL = new PixelmonModelRenderer(this, 0, 0);
        this.BackL.func_78793_a(-0.36F, 0.83F, -0.84F);
        this.BackL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/volcarona/VolcaronaBackL.obj"))));
        this.BackR = new PixelmonModelRenderer(this, 0, 0);
        this.BackR.func_78793_a(0.36F, 0.83F, -0.84F);
        this.BackR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/volcarona/VolcaronaBackR.obj"))));


        this.Body.func_78792_a(this.LeftWing);
        this.Body.func_78792_a(this.RightWing);
        this.LeftWing.func_78792_a(this.BackL);
        this.RightWing.func_78792_a(this.BackR);


        // Math.toRadians(180) is about 3.1416, half a turn. setRotation stores it in Body's
        // field_78795_f with the other two angles at zero, and because every other part is a child
        // of Body, the whole tree is turned with it.
        int degrees = 180;
        float radians = (float)Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0.0F, 0.0F);
        // Both wing modules get the same three numbers, so the left and right wings differ only in
        // their EnumWing side.
        ModuleWing LWing = new ModuleWing(this.LeftWing, EnumWing.Left, 0, 0.08f, .1f);
        ModuleWing RWing = new ModuleWing(this.RightWing, EnumWing.Right, 0, 0.08f, .1f);
        // Only the body and the two wing modules are given; the other four slots are null.
        skeleton = new SkeletonBird(Body, null, LWing, RWing, null, null, null);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        setRotationAngles(f, f1, f2, f3, f4, f5);
        // Body is drawn before its pivot is moved below, so each frame is drawn with the offset
        // computed on the previous call.
        Body.func_78785_a(f5);
        // bob the body up and down over time
        Body.func_78793_a(0.0F, 2.0F * MathHelper.func_76134_b(f2 * 0.1F) + 24.0F, 0.0F);
        // The scale is assigned after drawing, so from the first render on the field holds 1.4.
        scale = 1.4f;
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Left empty, but render still calls it before Body is drawn, so angles set here would take
     * effect in the same frame.
     */
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
    }


}

/*
 * Builds a four-legged model from seven OBJ meshes, with Body as the parent of the head, the tail
 * and four legs, so drawing or turning Body draws or turns all of them. The head, legs and tail
 * are each wrapped in an animation module and passed, with Body, to a quadruped skeleton. Each
 * render runs the base render and the empty setRotationAngles, draws the tree, then sets the scale
 * to 1.5.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelWalrein extends PixelmonModelBase {

    PixelmonModelRenderer Body;
    PixelmonModelRenderer Head;
    PixelmonModelRenderer FLLeg;
    PixelmonModelRenderer FRLeg;
    PixelmonModelRenderer BLLeg;
    PixelmonModelRenderer BRLeg;
    PixelmonModelRenderer Tail;

    public ModelWalrein() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.1F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/walrein/WalreinBody.obj"))));
        this.Head = new PixelmonModelRenderer(this, 0, 0);
        this.Head.func_78793_a(0.0F, 11.4F, 4.7F);
        this.Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/walrein/WalreinHead.obj"))));
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0.0F, 2.23F, -7.6F);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/walrein/WalreinTail.obj"))));
        // Left legs are placed at positive x and right legs at the matching negative x: 3.5 and
        // -3.5 in front, 2.8 and -2.8 behind. Front legs sit at z 3.95, near the head at 4.7, and
        // rear legs at -4.2, toward the tail at -7.6.
        this.FLLeg = new PixelmonModelRenderer(this, 0, 0);
        this.FLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/walrein/WalreinFLLeg.obj"))));
        this.FLLeg.func_78793_a(3.5F, 5.2F, 3.95F);
        this.FRLeg = new PixelmonModelRenderer(this, 0, 0);
        this.FRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/walrein/WalreinFRLeg.obj"))));
        this.FRLeg.func_78793_a(-3.5F, 5.2F, 3.95F);
        this.BLLeg = new PixelmonModelRenderer(this, 0, 0);
        this.BLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/walrein/WalreinBLLeg.obj"))));
        this.BLLeg.func_78793_a(2.8F, 3.75F, -4.2F);
        this.BRLeg = new PixelmonModelRenderer(this, 0, 0);
        this.BRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/walrein/WalreinBRLeg.obj"))));
        this.BRLeg.func_78793_a(-2.8F, 3.75F, -4.2F);

        this.Body.func_78792_a(this.Head);
        this.Body.func_78792_a(this.FLLeg);
        this.Body.func_78792_a(this.FRLeg);
        this.Body.func_78792_a(this.BLLeg);
        this.Body.func_78792_a(this.BRLeg);
        this.Body.func_78792_a(this.Tail);
        // 180 degrees is about 3.1416 radians. setRotation stores it in Body's field_78795_f, and
        // because every part is a child of Body, the whole model is turned by it.
        int degrees = 180;
        float radians = (float)Math.toRadians(degrees);
        this.setRotation(this.Body, radians, 0.0F, 0.0F);
        // legspeed is shared by the four leg modules and the tail module, so changing it alters
        // all five together; legRotationLimit is shared only by the legs.
        float legspeed = 0.4f;
        float legRotationLimit = 0.6f;
        ModuleHead head = new ModuleHead(Head);
        // All four legs use EnumPhase.InPhase and rotate on x with the same limit and speed, so
        // they differ only in their EnumLeg position.
        ModuleLeg FLL = new ModuleLeg(FLLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg FRL = new ModuleLeg(FRLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg BLL = new ModuleLeg(BLLeg, EnumLeg.BackLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg BRL = new ModuleLeg(BRLeg, EnumLeg.BackRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleTailBasic tailModule = new ModuleTailBasic(Tail, 0.01F, 0.1F, legspeed);
        // The arguments follow the order body, head, front left, front right, back left, back
        // right, tail; swapping two leg modules would hand a leg to the wrong slot.
        skeleton = new SkeletonQuadruped(Body, head, FLL, FRL, BLL, BRL, tailModule);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        setRotationAngles(f, f1, f2, f3, f4, f5);
        Body.func_78785_a(f5);
        // Set after drawing, so from the first render on the field holds 1.5.
        scale = 1.5f;
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Left empty, but render calls it before Body is drawn, so angles set here would take effect
     * in the same frame.
     */
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
    }


}

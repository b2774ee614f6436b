/*
 * Builds a Luxio model out of six OBJ meshes (body, head, four legs and tail) and animates it as a
 * quadruped. The constructor does all the setup. Each part gets a pivot and a mesh and is then
 * made a child of Body, so drawing Body draws the whole tree. The body is turned half a turn about
 * X, and head, legs and tail are handed to leg, head and tail modules inside a SkeletonQuadruped.
 * Render runs the base class first and then draws Body at the given scale factor.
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

public class ModelLuxio extends PixelmonModelBase
{
    /**
     * Root of the part tree. Every other part is added to it as a child, so their pivots are
     * offsets from this part and they share its flip.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    PixelmonModelRenderer Tail;

    public ModelLuxio()
    {
        // Setup texture max
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // Body
        this.Body = new PixelmonModelRenderer(this, "Body");
        // Root pivot. The child pivots below are measured from here, inside the body's flipped
        // space.
        this.Body.func_78793_a(0.0F, 24.2F, 0.0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxio/Luxio_M_Body.obj"))));

        // Front Left Leg
        this.footFL = new PixelmonModelRenderer(this, 0, 0);
        // The front legs mirror each other on X (0.005 and -0.005) and share height 2.145 and
        // depth 1.31.
        this.footFL.func_78793_a(0.005F, 2.145F, 1.31F);
        this.footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxio/Luxio_M_Left_Leg_Front.obj"))));

        // Front Right Leg
        this.footFR = new PixelmonModelRenderer(this, 0, 0);
        this.footFR.func_78793_a(-0.005F, 2.145F, 1.31F);
        this.footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxio/Luxio_M_Right_Leg_Front.obj"))));

        // Back Left Leg
        this.footBL = new PixelmonModelRenderer(this, 0, 0);
        // The back legs sit wider than the front pair (±0.505 against ±0.005) and behind the
        // centre (z -1.125 against 1.31).
        this.footBL.func_78793_a(0.505F, 2.28F, -1.125F);
        this.footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxio/Luxio_M_Left_Leg_Back.obj"))));

        // Back Right Leg
        this.footBR = new PixelmonModelRenderer(this, 0, 0);
        this.footBR.func_78793_a(-0.505F, 2.28F, -1.125F);
        this.footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxio/Luxio_M_Right_Leg_Back.obj"))));

        // Head
        this.head = new PixelmonModelRenderer(this, 0, 0);
        // The head sits highest (y 3.5) and furthest forward (z 1.55) of all the children.
        this.head.func_78793_a(0.0F, 3.5F, 1.55F);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxio/Luxio_M_Head.obj"))));

        // Tail
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0.0F, 2.76F, -1.15F);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/luxio/Luxio_M_Tail.obj"))));

        // Only Body is rendered directly, so a part that is not linked here is never drawn or
        // moved with the body.
        Body.func_78792_a(head);
        Body.func_78792_a(footFL);
        Body.func_78792_a(footFR);
        Body.func_78792_a(footBL);
        Body.func_78792_a(footBR);
        Body.func_78792_a(Tail);

        // These two values are shared by all four leg modules, and the speed is also shared by the
        // tail. ModuleLeg takes the limit before the speed.
        float legspeed = (float) 0.4;
        float legRotationLimit = (float) 0.5;

        int degrees = 180;
        // 180 degrees is π, about 3.1416 rad. Turning the root about X also turns every child
        // attached above.
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(Body, radians, 0f, 0f);

        ModuleHead headModule = new ModuleHead(head);
        // All four legs use OutPhase and swing about X with the same limit and speed.
        ModuleLeg leftLegModule = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backLeft = new ModuleLeg(footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backRight = new ModuleLeg(footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        // Passing legspeed as the last argument keeps the tail's timing tied to the legs. 0.1 and
        // 0.05 are its other two settings.
        ModuleTailBasic tailModule = new ModuleTailBasic(Tail, 0.1f, 0.05f, legspeed);
        // The skeleton takes its parts in a fixed order: body, head, front left, front right, back
        // left, back right, tail. Swapping two legs here would swap their animation.
        this.skeleton = new SkeletonQuadruped(Body, headModule, leftLegModule, rightLegModule, backLeft,backRight, tailModule);
        this.scale = 2.8f;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        // The base render runs before Body is drawn. Body then draws itself and, through its child
        // links, every other part with the same scale factor.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

        Body.func_78785_a(scaleFactor);
    }

    /**
     * Sets the rotation of a model part
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        // The three angles are replaced outright, not added to what the part already had. They are
        // in radians.
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
    }
}

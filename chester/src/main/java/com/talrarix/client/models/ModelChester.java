/*
 * Builds a block model of a legged chest with a hinged lid and draws it for a ChesterEntity. The
 * constructor assembles every cuboid part once and hangs it under one of three group renderers,
 * Body, TopLid and Tongue, with the four leg groups nested inside Body. Each draw call first runs
 * setRotationAngles, which writes leg pitches from limbSwing and limbSwingAmount. It then runs
 * renderChester, which poses the lid from the entity's isOpen flag, and only then draws the three
 * groups. Pose lives in the model's renderer fields and is rewritten on every call, so this order
 * must be kept.
 */
package com.talrarix.client.models;

import com.talrarix.entitys.ChesterEntity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;

/**
 * The group renderers are fields because setRotationAngles and renderChester change them on each
 * draw; the parts built as locals in the constructor are reachable only through these groups.
 */
public class ModelChester extends ModelBase {

    /**
     * Parent of the base, the four walls, six fixed teeth and the four leg groups; no per-frame
     * code changes it.
     */
    ChesterModelRenderer Body;

    /**
     * Holds the two lid slabs, four horn pieces and four teeth; only renderChester moves it, so
     * all of them move as one.
     */
    ChesterModelRenderer TopLid;

    /**
     * Each leg group starts with zero func_78793_a values and gets only its field_78795_f
     * rewritten in setRotationAngles; the fixed tilt of the leg pieces stays on the child parts.
     */
    ChesterModelRenderer LeftFLeg;
    ChesterModelRenderer LeftBLeg;
    ChesterModelRenderer RightFLeg;
    ChesterModelRenderer RightBLeg;

    /**
     * Holds the single tongue part; nothing changes it after construction, so it does not follow
     * the lid.
     */
    ChesterModelRenderer Tongue;


    public ModelChester() {
        // 128 and 64 match the func_78787_b(128, 64) call made on every part below, so a texture
        // sheet of another size means changing both places.
        field_78090_t = 128;
        field_78089_u = 64;

        // Group renderers are made with a name and zero func_78793_a values; all coordinates that
        // place geometry are on the child parts.
        Body = new ChesterModelRenderer(this, "Body");

        Body.func_78793_a(0.0F, 0.0F, 0.0F);

        TopLid = new ChesterModelRenderer(this, "TopLid");

        TopLid.func_78793_a(0.0F, 0.0F, 0.0F);

        Tongue = new ChesterModelRenderer(this, "Tongue");

        Tongue.func_78793_a(0.0F, 0.0F, 0.0F);

        // Every part follows the same steps: two ints at creation, func_78789_a extents, a
        // func_78793_a point, the shared sheet size, field_78809_i set true, a rotation, then
        // adding to a group.
        ChesterModelRenderer bottombody = new ChesterModelRenderer(this, 0, 18);
        bottombody.func_78789_a(-5F, -1F, 0F, 10, 3, 10);
        bottombody.func_78793_a(0F, 19F, -5F);
        bottombody.func_78787_b(128, 64);
        bottombody.field_78809_i = true;
        setRotation(bottombody, 0F, 0F, 0F);
        Body.func_78792_a(bottombody);



            // The walls span box y -7 to -2 from point y 20, so they occupy y 13 to 18, right on
            // top of the base, whose box -1 to 2 from y 19 spans 18 to 21. The front covers x -4
            // to 4 at z -5 to -4, the sides x -5 to -4 and 4 to 5 over z -5 to 5, so with the back
            // they ring the 10 by 10 base.
            ChesterModelRenderer front = new ChesterModelRenderer(this, 41, 13);
            front.func_78789_a(-4F, -7F, -1F, 8, 5, 1);
            front.func_78793_a(0F, 20F, -4F);
            front.func_78787_b(128, 64);
            setRotation(front, 0F, 0F, 0F);
            front.field_78809_i = true;
            Body.func_78792_a(front);


        ChesterModelRenderer rside = new ChesterModelRenderer(this, 17, 33);
        rside.func_78789_a(-1F, -7F, -5F, 1, 5, 10);
        rside.func_78793_a(-4F, 20F, 0F);
        rside.func_78787_b(128, 64);
        setRotation(rside, 0F, 0F, 0F);
        rside.field_78809_i = true;
        Body.func_78792_a(rside);

        ChesterModelRenderer lside = new ChesterModelRenderer(this, 40, 47);
        lside.func_78789_a(0F, -7F, -5F, 1, 5, 10);
        lside.func_78793_a(4F, 20F, 0F);
        lside.func_78787_b(128, 64);
        setRotation(lside, 0F, 0F, 0F);
        lside.field_78809_i = true;
        Body.func_78792_a(lside);

        ChesterModelRenderer back = new ChesterModelRenderer(this, 40, 38);
        back.func_78789_a(-4F, -7F, 0F, 8, 5, 1);
        back.func_78793_a(0F, 20F, 4F);
        back.func_78787_b(128, 64);
        setRotation(back, 0F, 0F, 0F);
        back.field_78809_i = true;
        Body.func_78792_a(back);


        // Each leg group gets two parts on one point: an upper 4-cube block tilted in pitch and
        // yaw, and a lower block 3 further down with only the yaw.
        RightFLeg = new ChesterModelRenderer(this, "RightFLeg");

        RightFLeg.func_78793_a(0.0F, 0.0F, 0.0F);

        // Front upper blocks pitch by -0.3316 and back ones by +0.3316; right front and left back
        // share a yaw of +0.2793, the other two use -0.2793.
        ChesterModelRenderer rleg1 = new ChesterModelRenderer(this, 41, 29);
        rleg1.func_78789_a(-2F, 0F, -2F, 4, 4, 4);
        rleg1.func_78793_a(-4F, 18F, -3.5F);
        rleg1.func_78787_b(128, 64);
        rleg1.field_78809_i = true;
        setRotation(rleg1, -0.3316126F, 0.2792527F, 0F);
        ChesterModelRenderer rleg1b1 = new ChesterModelRenderer(this, 17, 51);
        rleg1b1.func_78789_a(-2F, 3F, -3F, 4, 3, 4);
        rleg1b1.func_78793_a(-4F, 18F, -3.5F);
        rleg1b1.func_78787_b(128, 64);
        rleg1b1.field_78809_i = true;
        setRotation(rleg1b1, 0F, 0.2792527F, 0F);
        RightFLeg.func_78792_a(rleg1);
        RightFLeg.func_78792_a(rleg1b1);

        Body.func_78792_a(RightFLeg);

        LeftFLeg = new ChesterModelRenderer(this, "LeftFLeg");

        LeftFLeg.func_78793_a(0.0F, 0.0F, 0.0F);

        ChesterModelRenderer lleg1b1 = new ChesterModelRenderer(this, 41, 21);
        lleg1b1.func_78789_a(-2F, 3F, -3F, 4, 3, 4);
        lleg1b1.func_78793_a(4F, 18F, -3.5F);
        lleg1b1.func_78787_b(128, 64);
        lleg1b1.field_78809_i = true;
        setRotation(lleg1b1, 0F, -0.2792527F, 0F);
        ChesterModelRenderer lleg1 = new ChesterModelRenderer(this, 0, 32);
        lleg1.func_78789_a(-2F, 0F, -2F, 4, 4, 4);
        lleg1.func_78793_a(4F, 18F, -3.5F);
        lleg1.func_78787_b(128, 64);
        lleg1.field_78809_i = true;
        setRotation(lleg1, -0.3316126F, -0.2792527F, 0F);
        LeftFLeg.func_78792_a(lleg1);
        LeftFLeg.func_78792_a(lleg1b1);

        Body.func_78792_a(LeftFLeg);


        LeftBLeg = new ChesterModelRenderer(this, "LeftBLeg");

        LeftBLeg.func_78793_a(0.0F, 0.0F, 0.0F);

        // Back lower blocks use box z -1 to 3 from point z 3, reaching z 2 to 6 before rotation,
        // against -6.5 to -2.5 for the front lower blocks.
        ChesterModelRenderer lleg2b1 = new ChesterModelRenderer(this, 74, 1);
        lleg2b1.func_78789_a(-2F, 3F, -1F, 4, 3, 4);
        lleg2b1.func_78793_a(4F, 18F, 3F);
        lleg2b1.func_78787_b(128, 64);
        lleg2b1.field_78809_i = true;
        setRotation(lleg2b1, 0F, 0.2792527F, 0F);
        ChesterModelRenderer lleg2 = new ChesterModelRenderer(this, 0, 50);
        lleg2.func_78789_a(-2F, 0F, -2F, 4, 4, 4);
        lleg2.func_78793_a(4F, 18F, 3F);
        lleg2.func_78787_b(128, 64);
        lleg2.field_78809_i = true;
        setRotation(lleg2, 0.3316126F, 0.2792527F, 0F);
        LeftBLeg.func_78792_a(lleg2);
        LeftBLeg.func_78792_a(lleg2b1);

        Body.func_78792_a(LeftBLeg);

        RightBLeg = new ChesterModelRenderer(this, "RightBLeg");

        RightBLeg.func_78793_a(0.0F, 0.0F, 0.0F);

        ChesterModelRenderer rleg2 = new ChesterModelRenderer(this, 0, 41);
        rleg2.func_78789_a(-2F, 0F, -2F, 4, 4, 4);
        rleg2.func_78793_a(-4F, 18F, 3F);
        rleg2.func_78787_b(128, 64);
        rleg2.field_78809_i = true;
        setRotation(rleg2, 0.3316126F, -0.2792527F, 0F);
        ChesterModelRenderer rleg2b1 = new ChesterModelRenderer(this, 64, 14);
        rleg2b1.func_78789_a(-2F, 3F, -1F, 4, 3, 4);
        rleg2b1.func_78793_a(-4F, 18F, 3F);
        rleg2b1.func_78787_b(128, 64);
        rleg2b1.field_78809_i = true;
        setRotation(rleg2b1, 0F, -0.2792527F, 0F);
        RightBLeg.func_78792_a(rleg2);
        RightBLeg.func_78792_a(rleg2b1);

        Body.func_78792_a(RightBLeg);

            // Both lid slabs, the horns and teeth 2 and 4 share point (0, 13, 5) and a pitch of
            // -0.2094, so they turn about one spot; the top box runs z -10 to 0 from there,
            // covering z -5 to 5 like the body.
            ChesterModelRenderer top = new ChesterModelRenderer(this, 35, 0);
            top.func_78789_a(-4.5F, -2F, -10F, 9, 2, 10);
            top.func_78793_a(0F, 13F, 5F);
            top.func_78787_b(128, 64);
            setRotation(top, -0.2094395F, 0F, 0F);
            top.field_78809_i = true;

            ChesterModelRenderer top2 = new ChesterModelRenderer(this, 58, 22);
            top2.func_78789_a(-4F, -2.5F, -9.5F, 8, 2, 9);
            top2.func_78793_a(0F, 13F, 5F);
            top2.func_78787_b(128, 64);
            setRotation(top2, -0.2094395F, 0F, 0F);
            top2.field_78809_i = true;

        // Horn bases are 2-cubes at x 1 to 3 and -3 to -1, each with a 1 by 2 by 1 tip above whose
        // roll is 0.192 with opposite signs per side.
        ChesterModelRenderer lhorn1 = new ChesterModelRenderer(this, 0, 8);
        lhorn1.func_78789_a(1F, -4F, -5.0F, 2, 2, 2);
        lhorn1.func_78793_a(0F, 13F, 5F);
        lhorn1.func_78787_b(128, 64);
        setRotation(lhorn1, -0.2094395F, 0F, 0F);
        lhorn1.field_78809_i = true;

        ChesterModelRenderer rhorn1 = new ChesterModelRenderer(this, 0, 13);
        rhorn1.func_78789_a(-3F, -4F, -5.0F, 2, 2, 2);
        rhorn1.func_78793_a(0F, 13F, 5F);
        rhorn1.func_78787_b(128, 64);
        setRotation(rhorn1, -0.2094395F, 0F, 0F);
        rhorn1.field_78809_i = true;

        ChesterModelRenderer lhorn2 = new ChesterModelRenderer(this, 9, 14);
        lhorn2.func_78789_a(2F, -5F, -4.5F, 1, 2, 1);
        lhorn2.func_78793_a(0F, 13F, 5F);
        lhorn2.func_78787_b(128, 64);
        setRotation(lhorn2, -0.2094395F, 0F, -0.1919862F);
        lhorn2.field_78809_i = true;

        ChesterModelRenderer rhorn2 = new ChesterModelRenderer(this, 9, 10);
        rhorn2.func_78789_a(-3F, -5F, -4.5F, 1, 2, 1);
        rhorn2.func_78793_a(0F, 13F, 5F);
        rhorn2.func_78787_b(128, 64);
        setRotation(rhorn2, -0.2094395F, 0F, 0.1919862F);
        rhorn2.field_78809_i = true;

        // Pitch 0.3665 is the tongue's only rotation; it is the only child of Tongue.
        ChesterModelRenderer tongue = new ChesterModelRenderer(this, 64, 57);
        tongue.func_78789_a(-2F, -2.5F, -6F, 4, 2, 5);
        tongue.func_78793_a(0F, 14F, -2F);
        tongue.func_78787_b(128, 64);
        setRotation(tongue, 0.3665191F, 0F, 0F);
        tongue.field_78809_i = true;
        Tongue.func_78792_a(tongue);


            // Teeth come in left and right pairs; pairs 2 and 4 use the lid's point and pitch so
            // they can sit on TopLid, while pairs 1, 3 and 5 use their own points and go on Body.
            ChesterModelRenderer ltooth1 = new ChesterModelRenderer(this, 21, 0);
            ltooth1.func_78789_a(-1F, -1.3F, -0.7F, 2, 2, 1);
            ltooth1.func_78793_a(2.8F, 13F, -4F);
            ltooth1.func_78787_b(128, 64);
            setRotation(ltooth1, 0F, 0F, 0F);
            ltooth1.field_78809_i = true;

            ChesterModelRenderer rtooth1 = new ChesterModelRenderer(this, 28, 0);
            rtooth1.func_78789_a(-1F, -1.3F, -0.7F, 2, 2, 1);
            rtooth1.func_78793_a(-3F, 13F, -4F);
            rtooth1.func_78787_b(128, 64);
            setRotation(rtooth1, 0F, 0F, 0F);
            rtooth1.field_78809_i = true;

            ChesterModelRenderer ltooth2 = new ChesterModelRenderer(this, 21, 5);
            ltooth2.func_78789_a(0.3F,-1.2F,-9.7F,2,2,1);
            ltooth2.func_78793_a(0F, 13F, 5F);
            ltooth2.func_78787_b(128, 64);
            setRotation(ltooth2, -0.2094395F, 0F, 0F);
            ltooth2.field_78809_i = true;

            ChesterModelRenderer rtooth2 = new ChesterModelRenderer(this, 28, 5);
            rtooth2.func_78789_a(-2.2F,-1.2F,-9.7F,2,2,1);
            rtooth2.func_78793_a(0F, 13F, 5F);
            rtooth2.func_78787_b(128, 64);
            setRotation(rtooth2, -0.2094395F, 0F, 0F);
            rtooth2.field_78809_i = true;

            // Third teeth sit at x 4 and -4, z -3, with opposite yaws of 1.3439; the left one is
            // negative.
            ChesterModelRenderer ltooth3 = new ChesterModelRenderer(this, 14, 9);
            ltooth3.func_78789_a(0F, -2F, -0.4F, 2, 2, 1);
            ltooth3.func_78793_a(4F, 14F, -3F);
            ltooth3.func_78787_b(128, 64);
            setRotation(ltooth3, 0F, -1.343904F, 0F);
            ltooth3.field_78809_i = true;

            ChesterModelRenderer rtooth3 = new ChesterModelRenderer(this, 21, 10);
            rtooth3.func_78789_a(-2F, -2F, -0.4F, 2, 2, 1);
            rtooth3.func_78793_a(-4F, 14F, -3F);
            rtooth3.func_78787_b(128, 64);
            setRotation(rtooth3, 0F, 1.343904F, 0F);
            rtooth3.field_78809_i = true;

            // Fourth teeth add a yaw of 0.4189 on top of the lid pitch, positive for rtooth4 and
            // negative for ltooth4.
            ChesterModelRenderer rtooth4 = new ChesterModelRenderer(this, 14, 14);
            rtooth4.func_78789_a(-0.9F,-1.3F,-9.0F,2,2,1);
            rtooth4.func_78793_a(0F, 13F, 5F);
            rtooth4.func_78787_b(128, 64);
            setRotation(rtooth4, -0.2094395F, 0.418879F, 0F);
            rtooth4.field_78809_i = true;

            ChesterModelRenderer ltooth4 = new ChesterModelRenderer(this, 21, 14);
            ltooth4.func_78789_a(-1F,-1.3F,-9.0F,2,2,1);
            ltooth4.func_78793_a(0F, 13F, 5F);
            ltooth4.func_78787_b(128, 64);
            setRotation(ltooth4, -0.2094395F, -0.418879F, 0F);
            ltooth4.field_78809_i = true;

            ChesterModelRenderer ltooth5 = new ChesterModelRenderer(this, 28, 9);
            ltooth5.func_78789_a(-0.2F, -1.7F, -1F, 1, 2, 2);
            ltooth5.func_78793_a(4F, 14F, 0.3F);
            ltooth5.func_78787_b(128, 64);
            setRotation(ltooth5, 0F, 0F, 0F);
            ltooth5.field_78809_i = true;

            ChesterModelRenderer rtooth5 = new ChesterModelRenderer(this, 0, 0);
            rtooth5.func_78789_a(-1.8F, -1.7F, -1F, 1, 2, 2);
            rtooth5.func_78793_a(-3F, 14F, 0F);
            rtooth5.func_78787_b(128, 64);
            setRotation(rtooth5, 0F, 0F, 0F);
            rtooth5.field_78809_i = true;

        // Only parts sharing the lid's point and pitch go under TopLid, so moving TopLid in
        // renderChester carries them together.
        TopLid.func_78792_a(top2);
        TopLid.func_78792_a(top);
        TopLid.func_78792_a(lhorn1);
        TopLid.func_78792_a(lhorn2);
        TopLid.func_78792_a(rhorn1);
        TopLid.func_78792_a(rhorn2);

        TopLid.func_78792_a(ltooth2);
        TopLid.func_78792_a(ltooth4);
        TopLid.func_78792_a(rtooth2);
        TopLid.func_78792_a(rtooth4);

        // Teeth 1, 3 and 5 of each side hang on Body and keep their place whatever isOpen is.
        Body.func_78792_a(rtooth5);
        Body.func_78792_a(rtooth3);
        Body.func_78792_a(rtooth1);

        Body.func_78792_a(ltooth5);
        Body.func_78792_a(ltooth3);
        Body.func_78792_a(ltooth1);


        Body.func_78792_a(LeftFLeg);
        Body.func_78792_a(LeftBLeg);
        Body.func_78792_a(RightBLeg);
        Body.func_78792_a(RightFLeg);

    }

    /**
     * Draws one entity; the order of the calls below matters because the pose is written into the
     * model's fields just before drawing. The entity must be a ChesterEntity, otherwise the cast
     * for renderChester throws ClassCastException.
     */
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

        setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

        renderChester((ChesterEntity)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

        // All three groups are drawn after setRotationAngles and renderChester, so each call draws
        // the leg swing and lid pose of its own entity.
        TopLid.func_78785_a(scale);
        Tongue.func_78785_a(scale);
        Body.func_78785_a(scale);

    }

    // Moves and tilts the lid back while the chest is open
    private void renderChester(ChesterEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Open: TopLid gets a func_78793_a z of 10 and a pitch of -0.72 for the whole group, added
        // on top of each lid part's own -0.2094.
        if (entity.isOpen) {
            TopLid.func_78793_a(0.0F, 0.0F, 10F);
            TopLid.field_78795_f = -0.72F;
        } else {
            // Closed resets both to zero; without this branch a closed chest drawn after an open
            // one would keep the open pose, since the fields outlive the call.
            TopLid.func_78793_a(0.0F, 0.0F, 0F);
            TopLid.field_78795_f = 0F;
        }
    }



    /**
     * Copies x, y and z into field_78795_f, field_78796_g and field_78808_h; only the constructor
     * uses it, while renderChester and setRotationAngles write the fields directly.
     */
    private void setRotation(ModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }


    /**
     * Sets the pitch of the four leg groups from limbSwing and limbSwingAmount; the other
     * parameters only go to the super call.
     */
    public void setRotationAngles(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        // The ModelBase method takes the entity last, so the arguments are reordered here.
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // Left front and right back use one argument, right front and left back add π to it. Both
        // are scaled by 0.07 and limbSwingAmount, so with limbSwingAmount 0 every leg pitch is 0,
        // and with 0.5 the factor on the func_76134_b value is 0.035. Each call overwrites the
        // previous pitch.
        LeftFLeg.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 0.07F * limbSwingAmount;
        RightFLeg.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * 0.07F * limbSwingAmount;
        RightBLeg.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 0.07F * limbSwingAmount;
        LeftBLeg.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * 0.07F * limbSwingAmount;
    }
}

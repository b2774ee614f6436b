/*
 * Builds a posed box model for a Minecraft entity renderer out of ModelRenderer parts and poses it
 * on each draw. The constructor sets a 512 by 128 texture size and gives every part a texture
 * offset, a box, a pivot and rest angles. It passes the head pieces to HeadBase and each leg's
 * pieces to LegR or LegL through func_78792_a. func_78088_a first calls func_78087_a, which
 * overwrites angles only on those three group parts. It then calls func_78785_a on the
 * twenty-three Shape parts, the two wings and the three groups. Every other part keeps its
 * constructor angles, so all motion passes through the groups.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

/**
 * A ModelBase whose geometry is fixed in the constructor; the only values changed per draw are the
 * angle fields func_78087_a writes on HeadBase, LegR and LegL.
 */
public class ModelDragonite
extends ModelBase
{
    /**
     * Body boxes handed straight to func_78785_a in func_78088_a; their angles are set once in the
     * constructor and never changed afterwards.
     */
    ModelRenderer Shape33;
    ModelRenderer Shape34;
    ModelRenderer Shape35;
    ModelRenderer Shape36;
    ModelRenderer Shape37;
    ModelRenderer Shape38;
    ModelRenderer Shape39;
    ModelRenderer Shape40;
    ModelRenderer Shape41;
    ModelRenderer Shape42;
    ModelRenderer Shape43;
    ModelRenderer Shape44;
    ModelRenderer Shape45;
    ModelRenderer Shape46;
    ModelRenderer Shape47;
    ModelRenderer Shape48;
    ModelRenderer Shape49;
    ModelRenderer Shape52;
    ModelRenderer Shape53;
    ModelRenderer Shape54;
    ModelRenderer Shape55;
    ModelRenderer Shape56;
    ModelRenderer Shape57;
    /**
     * Wing planes, drawn directly like the Shape parts and never reposed after construction.
     */
    ModelRenderer WingR;
    ModelRenderer WingL;
    /**
     * HeadBase is a group part with no box of its own; the head fields after it are attached to it
     * and take their pivots relative to its pivot.
     */
    ModelRenderer HeadBase;
    ModelRenderer Muzzle;
    ModelRenderer MuzzleTip;
    ModelRenderer Eyes;
    ModelRenderer HeadTop;
    ModelRenderer antennaR1;
    ModelRenderer antennaR2;
    ModelRenderer antennaR3;
    ModelRenderer antennaR4;
    ModelRenderer antennaR5;
    ModelRenderer antennaR6;
    ModelRenderer antennaR7;
    ModelRenderer antennaL1;
    ModelRenderer antennaL2;
    ModelRenderer antennaL3;
    ModelRenderer antennaL4;
    ModelRenderer antennaL5;
    ModelRenderer antennaL6;
    ModelRenderer antennaL7;
    /**
     * LegL and LegR are the group parts of each leg; the fields after each one are its pieces,
     * which turn with it when func_78087_a sets its x angle.
     */
    ModelRenderer LegL;
    ModelRenderer Leftleg1;
    ModelRenderer Leftleg2;
    ModelRenderer Leftleg3;
    ModelRenderer Leftleg4;
    ModelRenderer Leftleg5;
    ModelRenderer LFoot;
    ModelRenderer LClaw1;
    ModelRenderer LClaw2;
    ModelRenderer LClaw3;
    ModelRenderer LClawTip1;
    ModelRenderer LClawTip2;
    ModelRenderer LClawTip3;
    ModelRenderer LegR;
    ModelRenderer RightLeg1;
    ModelRenderer RightLeg2;
    ModelRenderer RightLeg3;
    ModelRenderer RightLeg4;
    ModelRenderer RightLeg5;
    ModelRenderer RFoot;
    ModelRenderer RClaw1;
    ModelRenderer RClaw2;
    ModelRenderer RClaw3;
    ModelRenderer RClawTip1;
    ModelRenderer RClawTip2;
    ModelRenderer RClawTip3;
    
    /**
     * Builds the rest pose. Every part repeats one pattern: construct with a texture offset, call
     * func_78789_a with three float offsets and three integer sizes, set the pivot, pass the
     * texture size again, set the shared flag true and set the rest angles in radians. Order
     * matters only for the groups: a piece has to be created before it is passed to its group's
     * func_78792_a.
     */
    @SuppressWarnings("static-access")
	public ModelDragonite()
    {
    	// Texture dimensions for the model; each boxed part also passes 512 and 128 to
    	// func_78787_b, so a resized texture needs all of these changed together.
    	this.field_78090_t = 512;
    	this.field_78089_u = 128;
    	
    	// y grows downward in this model space: the feet sit near y 18 inside the legs and the
    	// head pivot at y -50. The body pieces therefore stack upward from Shape33 at y -5 through
    	// Shape42 at -14, Shape43 at -25, Shape44 at -31 and Shape49 at -42 toward the head.
    	Shape33 = new ModelRenderer(this, 382, 2);
        Shape33.func_78789_a(-15F, -5F, -13F, 30, 10, 25);
        Shape33.func_78793_a(0F, -5F, 8F);
        Shape33.func_78787_b(512, 128);
        Shape33.field_78809_i = true;
        // Angles are in radians: 0.4014257 is 23 degrees, and dividing any of the other constants
        // by 0.0174533 converts it the same way, so 1.570796 gives 90.
        setRotation(Shape33, 0.4014257F, 0F, 0F);
        Shape34 = new ModelRenderer(this, 166, 0);
        Shape34.func_78789_a(-13F, -7F, -8F, 26, 10, 18);
        Shape34.func_78793_a(0F, 3F, 10F);
        Shape34.func_78787_b(512, 128);
        Shape34.field_78809_i = true;
        setRotation(Shape34, 0.6981317F, 0F, 0F);
        Shape35 = new ModelRenderer(this, 4, 34);
        Shape35.func_78789_a(-13F, -5F, -7F, 26, 10, 14);
        Shape35.func_78793_a(0F, 1F, 13F);
        Shape35.func_78787_b(512, 128);
        Shape35.field_78809_i = true;
        setRotation(Shape35, 1.570796F, 0F, 0F);
        // Shape36 to Shape41 form a run of boxes that steps back along z, with pivots at 21, 22,
        // 34, 41, 44 and 47, while narrowing through widths 24, 20, 16, 12, 8 and 4. From Shape37
        // on, the run also tilts about x between 15 and 30 degrees.
        Shape36 = new ModelRenderer(this, 94, 72);
        Shape36.func_78789_a(-12F, -6F, -7F, 24, 15, 14);
        Shape36.func_78793_a(0F, 3F, 21F);
        Shape36.func_78787_b(512, 128);
        Shape36.field_78809_i = true;
        setRotation(Shape36, -0.0872665F, 0F, 0F);
        Shape37 = new ModelRenderer(this, 164, 28);
        Shape37.func_78789_a(-10F, -5F, -1F, 20, 13, 22);
        Shape37.func_78793_a(0F, 3F, 22F);
        Shape37.func_78787_b(512, 128);
        Shape37.field_78809_i = true;
        setRotation(Shape37, 0.2617994F, 0F, 0F);
        Shape38 = new ModelRenderer(this, 176, 68);
        Shape38.func_78789_a(-8F, -4F, -1F, 16, 11, 20);
        Shape38.func_78793_a(0F, 0F, 34F);
        Shape38.func_78787_b(512, 128);
        Shape38.field_78809_i = true;
        setRotation(Shape38, 0.3490659F, 0F, 0F);
        Shape39 = new ModelRenderer(this, 176, 100);
        Shape39.func_78789_a(-6F, -2F, -2F, 12, 8, 20);
        Shape39.func_78793_a(0F, -2F, 41F);
        Shape39.func_78787_b(512, 128);
        Shape39.field_78809_i = true;
        setRotation(Shape39, 0.4363323F, 0F, 0F);
        Shape40 = new ModelRenderer(this, 328, 103);
        Shape40.func_78789_a(-4F, 0F, 0F, 8, 5, 20);
        Shape40.func_78793_a(0F, -5F, 44F);
        Shape40.func_78787_b(512, 128);
        Shape40.field_78809_i = true;
        setRotation(Shape40, 0.4363323F, 0F, 0F);
        Shape41 = new ModelRenderer(this, 118, 106);
        Shape41.func_78789_a(-2F, 2F, 3F, 4, 2, 20);
        Shape41.func_78793_a(0F, -6F, 47F);
        Shape41.func_78787_b(512, 128);
        Shape41.field_78809_i = true;
        setRotation(Shape41, 0.5235988F, 0F, 0F);
        Shape42 = new ModelRenderer(this, 257, 34);
        Shape42.func_78789_a(-16F, -8F, -13F, 32, 16, 26);
        Shape42.func_78793_a(0F, -14F, 6F);
        Shape42.func_78787_b(512, 128);
        Shape42.field_78809_i = true;
        setRotation(Shape42, 0.0872665F, 0F, 0F);
        Shape43 = new ModelRenderer(this, 374, 39);
        Shape43.func_78789_a(-15F, -6F, -10F, 30, 12, 23);
        Shape43.func_78793_a(0F, -25F, 5F);
        Shape43.func_78787_b(512, 128);
        Shape43.field_78809_i = true;
        setRotation(Shape43, -0.1745329F, 0F, 0F);
        Shape44 = new ModelRenderer(this, 252, 76);
        Shape44.func_78789_a(-13F, -6F, -10F, 26, 12, 18);
        Shape44.func_78793_a(0F, -31F, 9F);
        Shape44.func_78787_b(512, 128);
        Shape44.field_78809_i = true;
        setRotation(Shape44, -0.0872665F, 0F, 0F);
        // Shape45 and Shape47 are a mirror pair. Their pivots sit at x -16 and 16, their y and z
        // angles (10 and 20 degrees) have opposite signs, and they share one texture offset, so
        // both sides draw the same texture region.
        Shape45 = new ModelRenderer(this, 0, 72);
        Shape45.func_78789_a(-4F, -7F, -4F, 8, 14, 8);
        Shape45.func_78793_a(-16F, -30F, 7F);
        Shape45.func_78787_b(512, 128);
        Shape45.field_78809_i = true;
        setRotation(Shape45, 0F, 0.1745329F, 0.3490659F);
        // Shape46 and Shape48 pair the same way, with pivots at x -18 and 19 and the y and z
        // angles flipped in sign.
        Shape46 = new ModelRenderer(this, 262, 106);
        Shape46.func_78789_a(-4F, -4F, -7F, 7, 8, 14);
        Shape46.func_78793_a(-18F, -22F, 4F);
        Shape46.func_78787_b(512, 128);
        Shape46.field_78809_i = true;
        setRotation(Shape46, 0.715585F, 0.1745329F, 0.2617994F);
        Shape47 = new ModelRenderer(this, 0, 72);
        Shape47.func_78789_a(-4F, -7F, -4F, 8, 14, 8);
        Shape47.func_78793_a(16F, -30F, 7F);
        Shape47.func_78787_b(512, 128);
        Shape47.field_78809_i = true;
        setRotation(Shape47, 0F, -0.1745329F, -0.3490659F);
        Shape48 = new ModelRenderer(this, 262, 106);
        Shape48.func_78789_a(-4F, -4F, -7F, 7, 8, 14);
        Shape48.func_78793_a(19F, -22F, 4F);
        Shape48.func_78787_b(512, 128);
        Shape48.field_78809_i = true;
        setRotation(Shape48, 0.715585F, -0.1745329F, -0.2617994F);
        Shape49 = new ModelRenderer(this, 86, 0);
        Shape49.func_78789_a(-11F, -6F, -8F, 22, 12, 16);
        Shape49.func_78793_a(0F, -42F, 9F);
        Shape49.func_78787_b(512, 128);
        Shape49.field_78809_i = true;
        setRotation(Shape49, 0F, 0F, 0F);
        // Six identical 2 by 2 by 3 boxes share texture offset (28, 0) and are placed three per
        // side near the Shape46 and Shape48 pivots. They sit at x 19 or 22 on one side and -18 or
        // -22 on the other, with y between -15 and -19.
        Shape52 = new ModelRenderer(this, 28, 0);
        Shape52.func_78789_a(-1F, -1F, -1F, 2, 2, 3);
        Shape52.func_78793_a(19F, -17F, -3F);
        Shape52.func_78787_b(512, 128);
        Shape52.field_78809_i = true;
        setRotation(Shape52, 0.6981317F, -0.0872665F, -0.2617994F);
        Shape53 = new ModelRenderer(this, 28, 0);
        Shape53.func_78789_a(-1F, -1F, -1F, 2, 2, 3);
        Shape53.func_78793_a(22F, -15F, 0F);
        Shape53.func_78787_b(512, 128);
        Shape53.field_78809_i = true;
        setRotation(Shape53, 0.8726646F, -0.0872665F, -0.2617994F);
        Shape54 = new ModelRenderer(this, 28, 0);
        Shape54.func_78789_a(-1F, -1F, -1F, 2, 2, 3);
        Shape54.func_78793_a(-18F, -17F, -3F);
        Shape54.func_78787_b(512, 128);
        Shape54.field_78809_i = true;
        setRotation(Shape54, 0.5235988F, 0F, 0.2617994F);
        Shape55 = new ModelRenderer(this, 28, 0);
        Shape55.func_78789_a(-1F, -1F, -1F, 2, 2, 3);
        Shape55.func_78793_a(-22F, -19F, -3F);
        Shape55.func_78787_b(512, 128);
        Shape55.field_78809_i = true;
        setRotation(Shape55, 0.5235988F, 0F, 0.2617994F);
        Shape56 = new ModelRenderer(this, 28, 0);
        Shape56.func_78789_a(-1F, -1F, -1F, 2, 2, 3);
        Shape56.func_78793_a(22F, -19F, -4F);
        Shape56.func_78787_b(512, 128);
        Shape56.field_78809_i = true;
        setRotation(Shape56, 0.6981317F, -0.0872665F, -0.2617994F);
        Shape57 = new ModelRenderer(this, 28, 0);
        Shape57.func_78789_a(-1F, -1F, -1F, 2, 2, 3);
        Shape57.func_78793_a(-22F, -15F, 0F);
        Shape57.func_78787_b(512, 128);
        Shape57.field_78809_i = true;
        setRotation(Shape57, 0.6981317F, 0F, 0.2617994F);
        // The first integer size is 0, so each wing is a flat 30 by 40 sheet. WingR and WingL
        // differ only in the sign of the pivot x (-14 and 14) and of the 15 degree y angle.
        WingR = new ModelRenderer(this, 380, 40);
        WingR.func_78789_a(0F, -15F, -20F, 0, 30, 40);
        WingR.func_78793_a(-14F, -42F, 36F);
        WingR.func_78787_b(512, 128);
        WingR.field_78809_i = true;
        setRotation(WingR, 0.6981317F, -0.2617994F, 0F);
        WingL = new ModelRenderer(this, 380, 40);
        WingL.func_78789_a(0F, -15F, -20F, 0, 30, 40);
        WingL.func_78793_a(14F, -42F, 36F);
        WingL.func_78787_b(512, 128);
        WingL.field_78809_i = true;
        setRotation(WingL, 0.6981317F, 0.2617994F, 0F);
    	
        //Head
        HeadBase = new ModelRenderer(this, "HeadBase");
        // HeadBase gets a pivot but no box and no texture size. The head pieces are positioned
        // from this point, so Muzzle's pivot (0, 0, -3) lands at (0, -50, 5) in model space before
        // rotation. The zero angles set next are replaced on every draw for x and y.
        HeadBase.func_78793_a(0F, -50F, 8F);
        setRotation(HeadBase, 0F, 0F, 0F);
        HeadBase.field_78809_i = true;
        // Muzzle and MuzzleTip share a pivot and an angle, so the tip box (z -13 to -11) stays
        // flush against the front face of the muzzle box (z from -11) however the head turns.
        Muzzle = new ModelRenderer(this, 285, 0);
        Muzzle.func_78789_a(-9F, -7F, -11F, 18, 12, 21);
        Muzzle.func_78793_a(0F, 0F, -3F);
        Muzzle.func_78787_b(512, 128);
        Muzzle.field_78809_i = true;
        setRotation(Muzzle, 0.2617994F, 0F, 0F);
        MuzzleTip = new ModelRenderer(this, 304, 20);
        MuzzleTip.func_78789_a(-8F, -6F, -13F, 16, 10, 2);
        MuzzleTip.func_78793_a(0F, 0F, -3F);
        MuzzleTip.func_78787_b(512, 128);
        MuzzleTip.field_78809_i = true;
        setRotation(MuzzleTip, 0.2617994F, 0F, 0F);
        Eyes = new ModelRenderer(this, 92, 32);
        Eyes.func_78789_a(-9F, -10F, -4F, 18, 8, 13);
        Eyes.func_78793_a(0F, -3F, -3F);
        Eyes.func_78787_b(512, 128);
        Eyes.field_78809_i = true;
        setRotation(Eyes, 0.0872665F, 0F, 0F);
        HeadTop = new ModelRenderer(this, 98, 88);
        HeadTop.func_78789_a(-8F, -14F, -2F, 16, 2, 9);
        HeadTop.func_78793_a(0F, -1F, -3F);
        HeadTop.func_78787_b(512, 128);
        HeadTop.field_78809_i = true;
        setRotation(HeadTop, 0.0872665F, 0F, 0F);
        // All fourteen antenna segments share the pivot (0, -3, -3) relative to HeadBase, the same
        // as Eyes, and one texture offset. Each segment's placement comes only from its box offset
        // and its angles. Along a side, the box offset moves back in z (-3, 4, 10, 18, 23, 26)
        // while the x angle rises (15, 45, 64, 90, 110, 126 degrees), laying the segments along a
        // curve. Segment 7 sits higher, at y -30, with 82 degrees.
        antennaR1 = new ModelRenderer(this, 118, 60);
        antennaR1.func_78789_a(-7F, -16F, -3F, 1, 6, 1);
        antennaR1.func_78793_a(0F, -3F, -3F);
        antennaR1.func_78787_b(512, 128);
        antennaR1.field_78809_i = true;
        setRotation(antennaR1, 0.2617994F, 0.2617994F, 0F);
        antennaR2 = new ModelRenderer(this, 118, 60);
        antennaR2.func_78789_a(-5F, -20F, 4F, 1, 4, 1);
        antennaR2.func_78793_a(0F, -3F, -3F);
        antennaR2.func_78787_b(512, 128);
        antennaR2.field_78809_i = true;
        setRotation(antennaR2, 0.7853982F, 0.5235988F, 0F);
        antennaR3 = new ModelRenderer(this, 118, 60);
        antennaR3.func_78789_a(-5F, -21F, 10F, 1, 4, 1);
        antennaR3.func_78793_a(0F, -3F, -3F);
        antennaR3.func_78787_b(512, 128);
        antennaR3.field_78809_i = true;
        setRotation(antennaR3, 1.117011F, 0.5235988F, 0F);
        antennaR4 = new ModelRenderer(this, 118, 60);
        antennaR4.func_78789_a(-6F, -18F, 18F, 1, 4, 1);
        antennaR4.func_78793_a(0F, -3F, -3F);
        antennaR4.func_78787_b(512, 128);
        antennaR4.field_78809_i = true;
        setRotation(antennaR4, 1.570796F, 0.4537856F, 0F);
        antennaR5 = new ModelRenderer(this, 118, 60);
        antennaR5.func_78789_a(-5F, -14F, 23F, 1, 4, 1);
        antennaR5.func_78793_a(0F, -3F, -3F);
        antennaR5.func_78787_b(512, 128);
        antennaR5.field_78809_i = true;
        setRotation(antennaR5, 1.919862F, 0.5235988F, 0F);
        antennaR6 = new ModelRenderer(this, 118, 60);
        antennaR6.func_78789_a(-5F, -11F, 26F, 1, 4, 1);
        antennaR6.func_78793_a(0F, -3F, -3F);
        antennaR6.func_78787_b(512, 128);
        antennaR6.field_78809_i = true;
        setRotation(antennaR6, 2.199115F, 0.5235988F, 0F);
        antennaR7 = new ModelRenderer(this, 118, 60);
        antennaR7.func_78789_a(-5F, -30F, 11F, 1, 4, 1);
        antennaR7.func_78793_a(0F, -3F, -3F);
        antennaR7.func_78787_b(512, 128);
        antennaR7.field_78809_i = true;
        setRotation(antennaR7, 1.43117F, 0.5235988F, 0F);
        // The left segments mirror the right ones. A right box at x -5 with width 1 spans -5 to
        // -4, and its left partner at x 4 spans 4 to 5. The y angle changes sign, so 30 degrees
        // becomes -30.
        antennaL1 = new ModelRenderer(this, 118, 60);
        antennaL1.func_78789_a(6F, -16F, -3F, 1, 8, 1);
        antennaL1.func_78793_a(0F, -3F, -3F);
        antennaL1.func_78787_b(512, 128);
        antennaL1.field_78809_i = true;
        setRotation(antennaL1, 0.2617994F, -0.2617994F, 0F);
        antennaL2 = new ModelRenderer(this, 118, 60);
        antennaL2.func_78789_a(4F, -20F, 4F, 1, 4, 1);
        antennaL2.func_78793_a(0F, -3F, -3F);
        antennaL2.func_78787_b(512, 128);
        antennaL2.field_78809_i = true;
        setRotation(antennaL2, 0.7853982F, -0.5235988F, 0F);
        antennaL3 = new ModelRenderer(this, 118, 60);
        antennaL3.func_78789_a(4F, -21F, 10F, 1, 4, 1);
        antennaL3.func_78793_a(0F, -3F, -3F);
        antennaL3.func_78787_b(512, 128);
        antennaL3.field_78809_i = true;
        setRotation(antennaL3, 1.117011F, -0.5235988F, 0F);
        antennaL4 = new ModelRenderer(this, 118, 60);
        antennaL4.func_78789_a(5F, -18F, 18F, 1, 4, 1);
        antennaL4.func_78793_a(0F, -3F, -3F);
        antennaL4.func_78787_b(512, 128);
        antennaL4.field_78809_i = true;
        setRotation(antennaL4, 1.570796F, -0.4537856F, 0F);
        antennaL5 = new ModelRenderer(this, 118, 60);
        antennaL5.func_78789_a(4F, -14F, 23F, 1, 4, 1);
        antennaL5.func_78793_a(0F, -3F, -3F);
        antennaL5.func_78787_b(512, 128);
        antennaL5.field_78809_i = true;
        setRotation(antennaL5, 1.919862F, -0.5235988F, 0F);
        antennaL6 = new ModelRenderer(this, 118, 60);
        antennaL6.func_78789_a(4F, -11F, 26F, 1, 4, 1);
        antennaL6.func_78793_a(0F, -3F, -3F);
        antennaL6.func_78787_b(512, 128);
        antennaL6.field_78809_i = true;
        setRotation(antennaL6, 2.199115F, -0.5235988F, 0F);
        antennaL7 = new ModelRenderer(this, 118, 60);
        antennaL7.func_78789_a(4F, -30F, 11F, 1, 4, 1);
        antennaL7.func_78793_a(0F, -3F, -3F);
        antennaL7.func_78787_b(512, 128);
        antennaL7.field_78809_i = true;
        setRotation(antennaL7, 1.43117F, -0.5235988F, 0F);
        
        // func_78088_a never calls func_78785_a on these pieces, so they are drawn only through
        // HeadBase. The yaw and pitch that func_78087_a writes to HeadBase carry all of them
        // together.
        HeadBase.func_78792_a(Muzzle);
        HeadBase.func_78792_a(MuzzleTip);
        HeadBase.func_78792_a(Eyes);
        HeadBase.func_78792_a(HeadTop);
        HeadBase.func_78792_a(antennaL1);
        HeadBase.func_78792_a(antennaL2);
        HeadBase.func_78792_a(antennaL3);
        HeadBase.func_78792_a(antennaL4);
        HeadBase.func_78792_a(antennaL5);
        HeadBase.func_78792_a(antennaL6);
        HeadBase.func_78792_a(antennaL7);
        HeadBase.func_78792_a(antennaR1);
        HeadBase.func_78792_a(antennaR2);
        HeadBase.func_78792_a(antennaR3);
        HeadBase.func_78792_a(antennaR4);
        HeadBase.func_78792_a(antennaR5);
        HeadBase.func_78792_a(antennaR6);
        HeadBase.func_78792_a(antennaR7);
        
    	//LegR
        LegR = new ModelRenderer(this, "LegR");
        // LegR's pivot (-17, 2, 10) is the point the whole right leg turns about; LegL uses (17,
        // 2, 10). This zero rest angle is overwritten on every draw.
        LegR.func_78793_a(-17F, 2F, 10F);
        setRotation(LegR, 0F, 0F, 0F);
        LegR.field_78809_i = true;
        // Piece offsets are relative to LegR, so RightLeg1 at (2, 2, 0) ends up at (-15, 4, 10)
        // before rotation. The left leg uses the negated x, as in Leftleg1 at (-2, 2, 0).
        RightLeg1 = new ModelRenderer(this, 42, 78);
        RightLeg1.func_78789_a(-5F, -7F, -6F, 10, 18, 12);
        RightLeg1.func_78793_a(2F, 2F, 0F);
        RightLeg1.func_78787_b(512, 128);
        RightLeg1.field_78809_i = true;
        setRotation(RightLeg1, 0.3490659F, 0F, 0F);
        RightLeg2 = new ModelRenderer(this, 86, 104);
        RightLeg2.func_78789_a(-1F, -7F, -5F, 2, 14, 10);
        RightLeg2.func_78793_a(-4F, 3F, 0F);
        RightLeg2.func_78787_b(512, 128);
        RightLeg2.field_78809_i = true;
        setRotation(RightLeg2, 0.3490659F, 0F, 0F);
        RightLeg3 = new ModelRenderer(this, 86, 104);
        RightLeg3.func_78789_a(-5F, -7F, -1F, 10, 14, 2);
        RightLeg3.func_78793_a(2F, 2F, 6F);
        RightLeg3.func_78787_b(512, 128);
        RightLeg3.field_78809_i = true;
        setRotation(RightLeg3, 0.3490659F, 0F, 0F);
        RightLeg4 = new ModelRenderer(this, 50, 112);
        RightLeg4.func_78789_a(-4F, 0F, -3F, 8, 5, 6);
        RightLeg4.func_78793_a(2F, 12F, 2F);
        RightLeg4.func_78787_b(512, 128);
        RightLeg4.field_78809_i = true;
        setRotation(RightLeg4, 0F, 0F, 0F);
        RightLeg5 = new ModelRenderer(this, 0, 96);
        RightLeg5.func_78789_a(-6F, -2F, -5F, 12, 5, 8);
        RightLeg5.func_78793_a(1F, 16F, 1F);
        RightLeg5.func_78787_b(512, 128);
        RightLeg5.field_78809_i = true;
        setRotation(RightLeg5, 0.4363323F, 0.3490659F, 0F);
        // RFoot spans x -7 to 6 from its pivot at -1, while LFoot spans -6 to 7 from a pivot at 0,
        // so the two feet mirror each other within their legs.
        RFoot = new ModelRenderer(this, 0, 112);
        RFoot.func_78789_a(-6F, -2F, -5F, 13, 5, 10);
        RFoot.func_78793_a(-1F, 18F, -5F);
        RFoot.func_78787_b(512, 128);
        RFoot.field_78809_i = true;
        setRotation(RFoot, 0F, 0.0872665F, 0F);
        // Right claws start their box at -1 with the pivot at y 19, z -11, which covers y 18 to 21
        // and z -12 to -9. The left claws start the box at 0 with the pivot at y 18, z -12, which
        // covers the same ranges.
        RClaw1 = new ModelRenderer(this, 0, 20);
        RClaw1.func_78789_a(-1F, -1F, -1F, 3, 3, 3);
        RClaw1.func_78793_a(-5F, 19F, -11F);
        RClaw1.func_78787_b(512, 128);
        RClaw1.field_78809_i = true;
        setRotation(RClaw1, 0F, 0F, 0F);
        RClaw2 = new ModelRenderer(this, 0, 20);
        RClaw2.func_78789_a(-1F, -1F, -1F, 3, 3, 3);
        RClaw2.func_78793_a(-1F, 19F, -11F);
        RClaw2.func_78787_b(512, 128);
        RClaw2.field_78809_i = true;
        setRotation(RClaw2, 0F, 0F, 0F);
        RClaw3 = new ModelRenderer(this, 0, 20);
        RClaw3.func_78789_a(-1F, -1F, -1F, 3, 3, 3);
        RClaw3.func_78793_a(3F, 19F, -11F);
        RClaw3.func_78787_b(512, 128);
        RClaw3.field_78809_i = true;
        setRotation(RClaw3, 0F, 0F, 0F);
        // Claw tips sit one unit further forward at pivot z -13, one per claw x (-5, -1, 3). Their
        // 1 by 2 by 2 box starts at the pivot and reaches z -13 to -11, in front of the claws.
        RClawTip1 = new ModelRenderer(this, 0, 0);
        RClawTip1.func_78789_a(0F, 0F, 0F, 1, 2, 2);
        RClawTip1.func_78793_a(-5F, 19F, -13F);
        RClawTip1.func_78787_b(512, 128);
        RClawTip1.field_78809_i = true;
        setRotation(RClawTip1, 0F, 0F, 0F);
        RClawTip2 = new ModelRenderer(this, 0, 0);
        RClawTip2.func_78789_a(0F, 0F, 0F, 1, 2, 2);
        RClawTip2.func_78793_a(-1F, 19F, -13F);
        RClawTip2.func_78787_b(512, 128);
        RClawTip2.field_78809_i = true;
        setRotation(RClawTip2, 0F, 0F, 0F);
        RClawTip3 = new ModelRenderer(this, 0, 0);
        RClawTip3.func_78789_a(0F, 0F, 0F, 1, 2, 2);
        RClawTip3.func_78793_a(3F, 19F, -13F);
        RClawTip3.func_78787_b(512, 128);
        RClawTip3.field_78809_i = true;
        setRotation(RClawTip3, 0F, 0F, 0F);
        
        // As with the head, these pieces are drawn only through LegR, so they all follow the x
        // angle that func_78087_a sets on it.
        LegR.func_78792_a(RightLeg1);
        LegR.func_78792_a(RightLeg2);
        LegR.func_78792_a(RightLeg3);
        LegR.func_78792_a(RightLeg4);
        LegR.func_78792_a(RightLeg5);
        LegR.func_78792_a(RFoot);
        LegR.func_78792_a(RClaw1);
        LegR.func_78792_a(RClaw2);
        LegR.func_78792_a(RClaw3);
        LegR.func_78792_a(RClawTip1);
        LegR.func_78792_a(RClawTip2);
        LegR.func_78792_a(RClawTip3);
        
        
    	//LegL
    	LegL = new ModelRenderer(this, "LegL");
        // LegL mirrors LegR: its pivot and most piece x offsets are the negated right-side values,
        // and y angles flip sign, as in Leftleg5's -20 degrees against RightLeg5's 20.
        LegL.func_78793_a(17F, 2F, 10F);
        setRotation(LegL, 0F, 0F, 0F);
        LegL.field_78809_i = true;
        Leftleg1 = new ModelRenderer(this, 42, 78);
        Leftleg1.func_78789_a(-5F, -7F, -6F, 10, 18, 12);
        Leftleg1.func_78793_a(-2F, 2F, 0F);
        Leftleg1.func_78787_b(512, 128);
        Leftleg1.field_78809_i = true;
        setRotation(Leftleg1, 0.3490659F, 0F, 0F);
        Leftleg2 = new ModelRenderer(this, 86, 104);
        Leftleg2.func_78789_a(-1F, -7F, -5F, 2, 14, 10);
        Leftleg2.func_78793_a(4F, 3F, 0F);
        Leftleg2.func_78787_b(512, 128);
        Leftleg2.field_78809_i = true;
        setRotation(Leftleg2, 0.3490659F, 0F, 0F);
        Leftleg3 = new ModelRenderer(this, 86, 104);
        Leftleg3.func_78789_a(-5F, -7F, -1F, 10, 14, 2);
        Leftleg3.func_78793_a(-2F, 2F, 6F);
        Leftleg3.func_78787_b(512, 128);
        Leftleg3.field_78809_i = true;
        setRotation(Leftleg3, 0.3490659F, 0F, 0F);
        Leftleg4 = new ModelRenderer(this, 50, 112);
        Leftleg4.func_78789_a(-4F, 0F, -3F, 8, 5, 6);
        Leftleg4.func_78793_a(-2F, 12F, 2F);
        Leftleg4.func_78787_b(512, 128);
        Leftleg4.field_78809_i = true;
        setRotation(Leftleg4, 0F, 0F, 0F);
        Leftleg5 = new ModelRenderer(this, 0, 96);
        Leftleg5.func_78789_a(-6F, -2F, -5F, 12, 5, 8);
        Leftleg5.func_78793_a(-1F, 16F, 1F);
        Leftleg5.func_78787_b(512, 128);
        Leftleg5.field_78809_i = true;
        setRotation(Leftleg5, 0.4363323F, -0.3490659F, 0F);
        LFoot = new ModelRenderer(this, 0, 112);
        LFoot.func_78789_a(-6F, -2F, -5F, 13, 5, 10);
        LFoot.func_78793_a(0F, 18F, -5F);
        LFoot.func_78787_b(512, 128);
        LFoot.field_78809_i = true;
        setRotation(LFoot, 0F, -0.0872665F, 0F);
        // LClaw1 to LClaw3 run at x 3, -1 and -5, the reverse of the order used by RClaw1 to
        // RClaw3.
        LClaw1 = new ModelRenderer(this, 0, 20);
        LClaw1.func_78789_a(0F, 0F, 0F, 3, 3, 3);
        LClaw1.func_78793_a(3F, 18F, -12F);
        LClaw1.func_78787_b(512, 128);
        LClaw1.field_78809_i = true;
        setRotation(LClaw1, 0F, 0F, 0F);
        LClaw2 = new ModelRenderer(this, 0, 20);
        LClaw2.func_78789_a(0F, 0F, 0F, 3, 3, 3);
        LClaw2.func_78793_a(-1F, 18F, -12F);
        LClaw2.func_78787_b(512, 128);
        LClaw2.field_78809_i = true;
        setRotation(LClaw2, 0F, 0F, 0F);
        LClaw3 = new ModelRenderer(this, 0, 20);
        LClaw3.func_78789_a(0F, 0F, 0F, 3, 3, 3);
        LClaw3.func_78793_a(-5F, 18F, -12F);
        LClaw3.func_78787_b(512, 128);
        LClaw3.field_78809_i = true;
        setRotation(LClaw3, 0F, 0F, 0F);
        LClawTip1 = new ModelRenderer(this, 0, 0);
        LClawTip1.func_78789_a(0F, 0F, 0F, 1, 2, 2);
        LClawTip1.func_78793_a(4F, 19F, -13F);
        LClawTip1.func_78787_b(512, 128);
        LClawTip1.field_78809_i = true;
        setRotation(LClawTip1, 0F, 0F, 0F);
        LClawTip2 = new ModelRenderer(this, 0, 0);
        LClawTip2.func_78789_a(0F, 0F, 0F, 1, 2, 2);
        LClawTip2.func_78793_a(0F, 19F, -13F);
        LClawTip2.func_78787_b(512, 128);
        LClawTip2.field_78809_i = true;
        setRotation(LClawTip2, 0F, 0F, 0F);
        LClawTip3 = new ModelRenderer(this, 0, 0);
        LClawTip3.func_78789_a(0F, 0F, 0F, 1, 2, 2);
        LClawTip3.func_78793_a(-4F, 19F, -13F);
        LClawTip3.func_78787_b(512, 128);
        LClawTip3.field_78809_i = true;
        setRotation(LClawTip3, 0F, 0F, 0F);
        
        // Leaving a piece out of these calls would drop it from the drawn model, since
        // func_78088_a calls func_78785_a only on LegL itself.
        LegL.func_78792_a(Leftleg1);
        LegL.func_78792_a(Leftleg2);
        LegL.func_78792_a(Leftleg3);
        LegL.func_78792_a(Leftleg4);
        LegL.func_78792_a(Leftleg5);
        LegL.func_78792_a(LFoot);
        LegL.func_78792_a(LClaw1);
        LegL.func_78792_a(LClaw2);
        LegL.func_78792_a(LClaw3);
        LegL.func_78792_a(LClawTip1);
        LegL.func_78792_a(LClawTip2);
        LegL.func_78792_a(LClawTip3);
    }
    
    /**
     * Draw entry point. It poses the model first, so the head and leg angles are current before
     * any part is passed to func_78785_a. par7 is handed unchanged to every part.
     */
    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // par2 to par7 map onto f to f5 in order, so par5 and par6 become the head inputs and par2
        // and par3 drive the legs.
        this.func_78087_a(par2, par3, par4, par5, par6, par7, entity);
        
        // Only top-level parts are listed here; the pieces attached to HeadBase, LegR and LegL are
        // reached through their groups.
        Shape33.func_78785_a(par7);
        Shape34.func_78785_a(par7);
        Shape35.func_78785_a(par7);
        Shape36.func_78785_a(par7);
        Shape37.func_78785_a(par7);
        Shape38.func_78785_a(par7);
        Shape39.func_78785_a(par7);
        Shape40.func_78785_a(par7);
        Shape41.func_78785_a(par7);
        Shape42.func_78785_a(par7);
        Shape43.func_78785_a(par7);
        Shape44.func_78785_a(par7);
        Shape45.func_78785_a(par7);
        Shape46.func_78785_a(par7);
        Shape47.func_78785_a(par7);
        Shape48.func_78785_a(par7);
        Shape49.func_78785_a(par7);
        Shape52.func_78785_a(par7);
        Shape53.func_78785_a(par7);
        Shape54.func_78785_a(par7);
        Shape55.func_78785_a(par7);
        Shape56.func_78785_a(par7);
        Shape57.func_78785_a(par7);
        WingR.func_78785_a(par7);
        WingL.func_78785_a(par7);
        HeadBase.func_78785_a(par7);
        LegR.func_78785_a(par7);
        LegL.func_78785_a(par7);

    }
    
    /**
     * Writes a part's three angle fields, x, y and z, in radians. The constructor uses it for rest
     * poses, while func_78087_a writes the same fields directly for the animated parts.
     */
    private void setRotation(ModelRenderer model, float x, float y, float z)
    {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
    }
    
    /**
     * Recomputes the animated angles from its inputs on every call and keeps nothing between
     * calls. f3 and f4 are taken in degrees and become HeadBase's y and x angles, while f and f1
     * feed both legs.
     */
    @Override
    public void func_78087_a(float f, float f1, float f2, float f3, float f4, float f5, Entity e)
    {
        super.func_78087_a(f, f1, f2, f3, f4, f5, e);
        
        // 57.295776 is degrees per radian (180 over pi), so f3 = 45 gives about 0.785 radians.
        HeadBase.field_78796_g = f3 / 57.295776F;
        HeadBase.field_78795_f = f4 / 57.295776F;
        // f is multiplied by 0.6662 before MathHelper.func_76134_b, and the result is scaled by
        // 0.7 and by f1. With f1 = 0 the leg stays at angle 0 whatever f is. Only the x angle
        // moves.
        LegR.field_78795_f = MathHelper.func_76134_b(f * 0.6662F) * 0.7F * f1;
        // Identical to LegR except that Math.PI is added to the argument, which puts the left
        // leg's input half a turn of that argument ahead of the right leg's.
        LegL.field_78795_f = MathHelper.func_76134_b(f * 0.6662F + (float)Math.PI) * 0.7F * f1;
    }

}

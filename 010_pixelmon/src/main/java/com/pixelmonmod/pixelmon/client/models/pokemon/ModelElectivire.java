/*
 * Builds and animates a jointed Electivire model from OBJ parts: a body, a head, two arms, two
 * legs and two tails of six segments each. The constructor loads and places each part and links
 * all of them under Body with func_78792_a, with each tail linked as a chain. It then turns Body
 * by π about x and gives the head, arm and leg modules to a SkeletonBiped that has no tail module.
 * func_78088_a poses both tail chains by hand each frame from ageInTicks, with the left and right
 * sides mirrored.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleArm;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;

public class ModelElectivire extends PixelmonModelBase {

	/**
	 * Root part and the only one drawn directly in func_78088_a; every other part is reached
	 * through the func_78792_a links built in the constructor.
	 */
	PixelmonModelRenderer Body;
	PixelmonModelRenderer head;
	PixelmonModelRenderer Larm;
	PixelmonModelRenderer Rarm;
	PixelmonModelRenderer Lleg;
	PixelmonModelRenderer RLeg;

	/**
	 * Left tail chain, with segment 1 nearest the body. Segments 2 to 6 are placed with x and y of
	 * 0 and only a z offset (-5.2, -9.0, -9.0, -7.2, -7.3).
	 */
	PixelmonModelRenderer LTail1;
	PixelmonModelRenderer LTail2;
	PixelmonModelRenderer LTail3;
	PixelmonModelRenderer LTail4;
	PixelmonModelRenderer LTail5;
	PixelmonModelRenderer LTail6;

	/**
	 * Right tail chain, the mirror of the left. It uses the same OBJ files and z offsets, and
	 * RTail1 sits at x -2.092 instead of 2.092.
	 */
	PixelmonModelRenderer RTail1;
	PixelmonModelRenderer RTail2;
	PixelmonModelRenderer RTail3;
	PixelmonModelRenderer RTail4;
	PixelmonModelRenderer RTail5;
	PixelmonModelRenderer RTail6;

	public ModelElectivire() {
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		this.Body = new PixelmonModelRenderer(this, "Body");
		this.Body.func_78793_a(0.0F, 24.1F, 0.0F);
		this.Body.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireBody.obj"))));

		this.head = new PixelmonModelRenderer(this, 0, 0);
		this.head.func_78793_a(0.0F, 31.8F, 0.0F);
		this.head.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireHead.obj"))));

		this.Larm = new PixelmonModelRenderer(this, 0, 0);
		// The arms sit at x ±9.92 with equal y and z, as do the legs at ±5 and the tail roots at
		// ±2.092. A change to one side needs the same change, with the sign flipped, on the other.
		this.Larm.func_78793_a(9.92F, 29.44F, -5.04F);
		this.Larm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireLArm.obj"))));

		this.Rarm = new PixelmonModelRenderer(this, 0, 0);
		this.Rarm.func_78793_a(-9.92F, 29.44F, -5.04F);
		this.Rarm.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireRArm.obj"))));

		this.Lleg = new PixelmonModelRenderer(this, 0, 0);
		this.Lleg.func_78793_a(5.0F, 13.0F, 0.0F);
		this.Lleg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireLLeg.obj"))));

		this.RLeg = new PixelmonModelRenderer(this, 0, 0);
		this.RLeg.func_78793_a(-5.0F, 13.0F, 0.0F);
		this.RLeg.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireRLeg.obj"))));

		this.LTail1 = new PixelmonModelRenderer(this, 0, 0);
		this.LTail1.func_78793_a(2.092F, 14.52F, -5.6F);
		this.LTail1.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail1.obj"))));

		this.LTail2 = new PixelmonModelRenderer(this, 0, 0);
		this.LTail2.func_78793_a(0.0F, 0.0F, -5.2F);
		this.LTail2.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail2.obj"))));

		this.LTail3 = new PixelmonModelRenderer(this, 0, 0);
		this.LTail3.func_78793_a(0.0F, 0.0F, -9.0F);
		this.LTail3.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail3.obj"))));

		this.LTail4 = new PixelmonModelRenderer(this, 0, 0);
		this.LTail4.func_78793_a(0.0F, 0.0F, -9.0F);
		this.LTail4.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail4.obj"))));

		this.LTail5 = new PixelmonModelRenderer(this, 0, 0);
		this.LTail5.func_78793_a(0.0F, 0.0F, -7.2F);
		this.LTail5.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail5.obj"))));

		this.LTail6 = new PixelmonModelRenderer(this, 0, 0);
		this.LTail6.func_78793_a(0.0F, 0.0F, -7.3F);
		this.LTail6.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail6.obj"))));

		// RTail1 to RTail6 load the same six OBJ files as the left chain, so an edit to a tail
		// mesh changes both sides.
		this.RTail1 = new PixelmonModelRenderer(this, 0, 0);
		this.RTail1.func_78793_a(-2.092F, 14.52F, -5.6F);
		this.RTail1.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail1.obj"))));

		this.RTail2 = new PixelmonModelRenderer(this, 0, 0);
		this.RTail2.func_78793_a(0.0F, 0.0F, -5.2F);
		this.RTail2.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail2.obj"))));

		this.RTail3 = new PixelmonModelRenderer(this, 0, 0);
		this.RTail3.func_78793_a(0.0F, 0.0F, -9.0F);
		this.RTail3.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail3.obj"))));

		this.RTail4 = new PixelmonModelRenderer(this, 0, 0);
		this.RTail4.func_78793_a(0.0F, 0.0F, -9.0F);
		this.RTail4.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail4.obj"))));

		this.RTail5 = new PixelmonModelRenderer(this, 0, 0);
		this.RTail5.func_78793_a(0.0F, 0.0F, -7.2F);
		this.RTail5.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail5.obj"))));

		this.RTail6 = new PixelmonModelRenderer(this, 0, 0);
		this.RTail6.func_78793_a(0.0F, 0.0F, -7.3F);
		this.RTail6.addCustomModel(new ModelCustomWrapper(AdvancedModelLoader.loadModel(new ResourceLocation("pixelmon:models/electivire/ElectivireTail6.obj"))));

		// The links are made only after all parts exist. Head, arms, legs and both first tail
		// segments hang directly off Body, and each later tail segment hangs under the one before
		// it.
		Body.func_78792_a(head);
		Body.func_78792_a(Larm);
		Body.func_78792_a(Rarm);
		Body.func_78792_a(Lleg);
		Body.func_78792_a(RLeg);
		Body.func_78792_a(LTail1);
		LTail1.func_78792_a(LTail2);
		LTail2.func_78792_a(LTail3);
		LTail3.func_78792_a(LTail4);
		LTail4.func_78792_a(LTail5);
		LTail5.func_78792_a(LTail6);
		Body.func_78792_a(RTail1);
		RTail1.func_78792_a(RTail2);
		RTail2.func_78792_a(RTail3);
		RTail3.func_78792_a(RTail4);
		RTail4.func_78792_a(RTail5);
		RTail5.func_78792_a(RTail6);
		
		// 180 degrees converts to π radians (about 3.1416), which becomes Body's x angle. The
		// argument order of setRotation shows that field_78795_f, field_78796_g and field_78808_h
		// hold the x, y and z angles.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);

		this.setRotation(this.Body, radians, 0.0F, 0.0F);
		// The arms and legs share the speed 0.5. The legs get legRotationLimit 0.8, and the arms
		// get 0.3 in the matching argument position.
		float legspeed = 0.5F;
		float legRotationLimit = 0.8F;

		ModuleHead headModule = new ModuleHead(head);
		ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
		ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);
		ModuleLeg leftLeg = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		this.scale = 0.65F;
		// The last argument, the tail module, is null, so neither tail chain is given to the
		// skeleton; their angles are set only in func_78088_a.
		this.skeleton = new SkeletonBiped(this.Body, headModule, leftArm, rightArm, leftLeg, rightLeg,null);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
		// Each frame runs in this order: the base class work, the empty setRotationAngles hook,
		// drawing from Body, and then the tail angle assignments.
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		Body.func_78785_a(scaleFactor);
		LTail1.field_78796_g = 0F;
		LTail1.field_78795_f = 0F;
		RTail1.field_78796_g = 0F;
		RTail1.field_78795_f = 0F;
		LTail2.field_78796_g = 0F;
		LTail2.field_78795_f = 0F;
		RTail2.field_78796_g = 0F;
		RTail2.field_78795_f = 0F;
		// These are fixed angles in radians for the base segments. LTail1 gets y 4.974189 (about
		// 285°) and RTail1 gets y 1.308997 (75°), and both get x -0.0873 (-5°). 285° + 75° = 360°,
		// so each y angle is the negative of the other modulo one full turn.
		LTail1.field_78796_g = 4.974189F;
		LTail1.field_78795_f = -0.08726647F;
		RTail1.field_78796_g = 1.308997F;
		RTail1.field_78795_f = -0.08726647F;
		// LTail2 takes y 4.1015 (235°) and x 2.3562 (135°), while RTail2 below uses 2.3562 (135°)
		// for both angles.
		LTail2.field_78796_g = 4.101524F;
		LTail2.field_78795_f = 2.3561945F;
		// The swaying y angle is -0.17453294 (-10°) times func_76134_b(ageInTicks / 10 - 1)
		// multiplied by itself. That squared factor is never negative, so LTail3's y angle stays
		// at or below zero.
		LTail3.field_78796_g = -0.17453294F * MathHelper.func_76134_b(ageInTicks / 10F - 1F) * MathHelper.func_76134_b(ageInTicks / 10F - 1F);
		// The x angle is a fixed -0.349 (-20°) offset plus a -0.0873 (-5°) term scaled by
		// func_76134_b(ageInTicks / 5). Its argument advances at twice the rate of the y term's
		// argument.
		LTail3.field_78795_f = -0.08726647F * MathHelper.func_76134_b(ageInTicks / 5F) - 0.34906587F;
		// Segments 4 to 6 copy segment 3's two angles, so every segment past the second shares one
		// pose per frame. RTail4 to RTail6 do the same below.
		LTail4.field_78796_g = LTail3.field_78796_g;
		LTail4.field_78795_f = LTail3.field_78795_f;
		LTail5.field_78796_g = LTail3.field_78796_g;
		LTail5.field_78795_f = LTail3.field_78795_f;
		LTail6.field_78796_g = LTail3.field_78796_g;
		LTail6.field_78795_f = LTail3.field_78795_f;
		RTail2.field_78796_g = 2.3561945F;
		RTail2.field_78795_f = 2.3561945F;
		// This matches LTail3 with the y constant's sign flipped, so RTail3's y angle stays at or
		// above zero and the two chains sway in opposite y directions. The x term is identical on
		// both sides.
		RTail3.field_78796_g = 0.17453294F * MathHelper.func_76134_b(ageInTicks / 10F - 1F) * MathHelper.func_76134_b(ageInTicks / 10F - 1F);
		RTail3.field_78795_f = -0.08726647F * MathHelper.func_76134_b(ageInTicks / 5F) - 0.34906587F;
		RTail4.field_78796_g = RTail3.field_78796_g;
		RTail4.field_78795_f = RTail3.field_78795_f;
		RTail5.field_78796_g = RTail3.field_78796_g;
		RTail5.field_78795_f = RTail3.field_78795_f;
		RTail6.field_78796_g = RTail3.field_78796_g;
		RTail6.field_78795_f = RTail3.field_78795_f;
	}

	/**
	 * Sets all three angles together; the constructor uses it only to turn Body.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Empty, so the per-frame call from func_78088_a changes no angles; the only per-frame pose
	 * changes in this class are the tail assignments.
	 */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
	}
}

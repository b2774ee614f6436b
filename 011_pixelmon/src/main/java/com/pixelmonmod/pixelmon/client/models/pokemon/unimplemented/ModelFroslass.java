/*
 * Builds a Froslass model from a Valve Studio model. A body renderer wraps the loaded model, and
 * bones found by name are bound to modules: the shoulders and right elbow follow the head module,
 * and the kimono follows values read from the entity. The skeleton collects the body, head and
 * kimono, and rendering draws the superclass first, then the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.unimplemented;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.DeltaLinkEntitySlider;
import com.pixelmonmod.pixelmon.client.models.animations.DeltaLinkModuleCompound;
import com.pixelmonmod.pixelmon.client.models.animations.EnumGeomData;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleDeltaRelation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.EnumEntityValue;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelFroslass extends PixelmonModelSmd
{
	/**
	 * Root renderer that carries the custom model; it is created in the constructor and drawn in
	 * the render override.
	 */
	PixelmonModelRenderer body;

	public ModelFroslass()
	{
		body = new PixelmonModelRenderer(this, "body");
		ValveStudioModel customModel = (ValveStudioModel) EnumCustomModel.Froslass.getModel();
		body.addCustomModel(new ModelCustomWrapper(customModel));
		body.func_78793_a(0.0F, 7.4F, 0.0F);
		// This must be assigned before the bone lookups below, because they read bones through
		// this.theModel.
		this.theModel = customModel;
		ModuleHead head = new ModuleHead(this.theModel.body.getBoneByName("Head"));
		ModuleDeltaRelation shoulder_L = new ModuleDeltaRelation(this.theModel.body.getBoneByName("shoulder_L"));
		// Two links tie the left shoulder to the head about the x axis, each with its own set of
		// bounds, while the right shoulder and the right elbow get one link each.
		DeltaLinkModuleCompound l_s_l_00 = new DeltaLinkModuleCompound(head, shoulder_L, EnumRotation.x, -60F, 0F, 0F, -60F, -46F, 0F, 20F);
		DeltaLinkModuleCompound l_s_l_01 = new DeltaLinkModuleCompound(head, shoulder_L, EnumRotation.x, 0F, 40F, 0F, 40F, 54F, 0F, -18F);
		shoulder_L.addLinks(l_s_l_00, l_s_l_01);
		// The shoulder and elbow modules are attached to the head rather than added to the
		// skeleton.
		head.addModule(shoulder_L);
		ModuleDeltaRelation shoulder_R = new ModuleDeltaRelation(this.theModel.body.getBoneByName("shoulder_R"));
		DeltaLinkModuleCompound l_s_r_00 = new DeltaLinkModuleCompound(head, shoulder_R, EnumRotation.x, -60F, 0F, 0F, -60F, -22F, 3F, 35.5F);
		shoulder_R.addLinks(l_s_r_00);
		head.addModule(shoulder_R);
		ModuleDeltaRelation r_elbow = new ModuleDeltaRelation(this.theModel.body.getBoneByName("elbow_R"));
		DeltaLinkModuleCompound r_e_l_00 = new DeltaLinkModuleCompound(head, r_elbow, EnumRotation.x, -60F, 0F, 0F, -60F, 7F, -18F, 1.5F);
		r_elbow.addLinks(r_e_l_00);
		head.addModule(r_elbow);
		ModuleDeltaRelation kimono = new ModuleDeltaRelation(this.theModel.body.getBoneByName("kimono"));
		// Both sliders read EnumEntityValue.z: this one drives the kimono's z location, and the
		// next drives its x rotation.
		DeltaLinkEntitySlider entLink_R_z_00 = new DeltaLinkEntitySlider(kimono, EnumEntityValue.z, EnumGeomData.zloc, -10, 10, 0.1, -0.1, -1.5F, 1.5F);
		DeltaLinkEntitySlider entLink_R_x_00 = new DeltaLinkEntitySlider(kimono, EnumEntityValue.z, EnumGeomData.xrot, -10, 10, -0.1, 0.1, -35F, 35F);
		kimono.addLinks(entLink_R_z_00, entLink_R_x_00);
		//Add the modules to the skeleton
		this.skeleton = new SkeletonBiped(body, head, null, null, null, null, null);
		// The kimono is added to the skeleton directly, since it is not registered under the head.
		this.skeleton.add(kimono);
		this.setAnimationIncrement(1F);
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		// The superclass renders first, then the body renderer is drawn with f5.
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		this.body.func_78785_a(f5);
	}
}

/*
 * Builds an animated model from the Froslass Valve studio model. One PixelmonModelRenderer wraps
 * the studio model, and named bones from that model are wrapped in animation modules. A head
 * module feeds compound delta links that move both shoulders and the right elbow. Two entity
 * sliders tie the kimono bone to the entity's z value. The constructor wires every module before
 * it builds the SkeletonBiped, and func_78088_a runs the parent pass before drawing the body with
 * par7.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.DeltaLinkEntitySlider;
import com.pixelmonmod.pixelmon.client.models.animations.DeltaLinkModuleCompound;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.IModulized;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleDeltaRelation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.DeltaListener;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelFroslass extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelFroslass() {
        ValveStudioModel smd = (ValveStudioModel)EnumCustomModel.Froslass.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(smd));
        this.body.func_78793_a(0.0F, 7.4F, 0.0F);
        // theModel must be set before the bone lookups below, because each getBoneByName call goes
        // through theModel.body.
        this.theModel = smd;
        ModuleHead headX = new ModuleHead(this.theModel.body.getBoneByName("Head"));
        ModuleDeltaRelation leftShoulder = new ModuleDeltaRelation(this.theModel.body.getBoneByName("shoulder_L"));
        // The left shoulder gets two x-rotation links. Their leading ranges run from -60 to 0 and
        // from 0 to 40 and meet at 0. The right shoulder and the right elbow each get a single
        // link over -60 to 0.
        DeltaLinkModuleCompound dele1 = new DeltaLinkModuleCompound(headX, leftShoulder, EnumRotation.x, -60.0F, 0.0F, 0.0F, -60.0F, -46.0F, 0.0F, 20.0F);
        DeltaLinkModuleCompound dele2 = new DeltaLinkModuleCompound(headX, leftShoulder, EnumRotation.x, 0.0F, 40.0F, 0.0F, 40.0F, 54.0F, 0.0F, -18.0F);
        leftShoulder.addLinks(dele1, dele2);
        headX.addModule(leftShoulder);
        ModuleDeltaRelation rightShoulder = new ModuleDeltaRelation(this.theModel.body.getBoneByName("shoulder_R"));
        DeltaLinkModuleCompound dele3 = new DeltaLinkModuleCompound(headX, rightShoulder, EnumRotation.x, -60.0F, 0.0F, 0.0F, -60.0F, -22.0F, 3.0F, 35.5F);
        rightShoulder.addLinks(dele3);
        headX.addModule(rightShoulder);
        ModuleDeltaRelation rightElbow = new ModuleDeltaRelation(this.theModel.body.getBoneByName("elbow_R"));
        DeltaLinkModuleCompound dele4 = new DeltaLinkModuleCompound(headX, rightElbow, EnumRotation.x, -60.0F, 0.0F, 0.0F, -60.0F, 7.0F, -18.0F, 1.5F);
        rightElbow.addLinks(dele4);
        headX.addModule(rightElbow);
        ModuleDeltaRelation kimono = new ModuleDeltaRelation(this.theModel.body.getBoneByName("kimono"));
        // Both kimono sliders read the same entity z value over -10 to 10. The zloc slider uses
        // steps of 0.1 and -0.1 with bounds of ±1.5, while the xrot slider swaps the step signs
        // and uses bounds of ±35.
        DeltaLinkEntitySlider dele5 = new DeltaLinkEntitySlider(kimono, DeltaListener.EnumEntityValue.z, IModulized.EnumGeomData.zloc, -10.0D, 10.0D, 0.1D, -0.1D, -1.5F, 1.5F);
        DeltaLinkEntitySlider dele6 = new DeltaLinkEntitySlider(kimono, DeltaListener.EnumEntityValue.z, IModulized.EnumGeomData.xrot, -10.0D, 10.0D, -0.1D, 0.1D, -35.0F, 35.0F);
        kimono.addLinks(dele5, dele6);
        // Only the body and head slots are filled. The shoulders and elbow reach the skeleton
        // through headX, but kimono is never added to headX, so it has to be added to the skeleton
        // directly.
        this.skeleton = new SkeletonBiped(this.body, headX, null, null, null, null, null);
        this.skeleton.add(kimono);
        setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        this.body.func_78785_a(par7);
    }
}

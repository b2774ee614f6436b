/*
 * Draws Pelipper from a single ValveStudioModel taken from EnumCustomModel.Pelipper rather than
 * from OBJ parts. The constructor wraps it on one body part, stores it in theModel, and gives the
 * skeleton only that body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelPelipper extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelPelipper() {
        // The cast throws ClassCastException if getModel returns another model type.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Pelipper.getModel();

        body.addCustomModel(new ModelCustomWrapper(model));
        // -1.5707964 is about -pi/2, a quarter turn about x.
        body.field_78795_f = -1.5707964f;

        body.func_78793_a(0, 24, 0);
        this.scale = 2.4f;

        this.theModel = model;

        // Every slot except the body is null, since no limbs exist.
        this.skeleton = new SkeletonBiped(body, null, null, null,null,null,null);
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);

        this.body.func_78785_a(f5);
    }

}

/*
 * Builds the Burmy render model for a form index. The index is turned into an EnumBurmy, getModel
 * maps that to one of four SMD models, and the result is wrapped in the body part and stored as
 * theModel. The body is drawn each frame after the superclass's render step.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumBurmy;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelBurmy extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelBurmy(int form) {
        ValveStudioModel model = getModel(EnumBurmy.getFromIndex(form));
        body.addCustomModel(new ModelCustomWrapper(model));

        // No x rotation is set on this body, so it keeps its starting angle; its pivot sits at y
        // 30.
        body.func_78793_a(0F, 30F, 0F);

        this.scale = 1.4f;

        this.theModel = model;
        this.movementThreshold = 0.2f;

        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1.5f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scaleFactor) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, scaleFactor);
        body.func_78785_a(scaleFactor);
    }

    /**
     * Maps each of the four forms Plant, Trash, Sandy and None to its EnumCustomModel entry. Any
     * other value returns null, and that null is then passed to the wrapper and to theModel.
     */
    private ValveStudioModel getModel(EnumBurmy burmy) {
        switch (burmy) {
            case Plant:
                return (ValveStudioModel) EnumCustomModel.BurmyPlant.getModel();
            case Trash:
                return (ValveStudioModel) EnumCustomModel.BurmyTrash.getModel();
            case Sandy:
                return (ValveStudioModel) EnumCustomModel.BurmySandy.getModel();
            case None:
                return (ValveStudioModel) EnumCustomModel.BurmyNone.getModel();
            default:
                return null;
        }
    }
}

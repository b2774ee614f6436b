package com.pixelmonmod.pixelmon.client.models.items;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;

/**
 * The model of the Poke Ball lid item, drawn by the item renderer in the lid's colour.
 */
public class PokeBallLidItemModel extends DelegateBakedModel {
    public static final ModelResourceLocation RESOURCE_LOCATION = ModelResourceLocation.inventory(ResourceLocationHelper.pixelmon("poke_ball_lid"));

    public PokeBallLidItemModel(BakedModel original) {
        super(original);
    }

    @Override
    public boolean isCustomRenderer() {
        return true;
    }
}
